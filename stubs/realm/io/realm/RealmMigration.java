// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

/**
 * Schema upgrade hook kept in the configuration. The in-memory store starts empty at the
 * configured version in every process, so it never has an older schema to migrate.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}

// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

/**
 * Extra properties of a schema field, used by RealmObjectSchema.addField.
 */
public enum FieldAttribute {
    PRIMARY_KEY
}

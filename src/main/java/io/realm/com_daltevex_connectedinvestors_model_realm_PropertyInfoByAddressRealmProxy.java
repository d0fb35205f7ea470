/*
 * Maps the PropertyInfoByAddress model onto one row of a Realm table with eight nullable columns:
 * six integer, one double and one string. Each proxy reads and writes its fields through the Row
 * held in proxyState, using column keys that PropertyInfoByAddressColumnInfo looks up by name in
 * the schema. A proxy only works after realm$injectObjectContext has taken the realm, row and
 * column info from the thread-local context, which newProxyInstance fills before the constructor
 * runs and clears after it. Static helpers bring data in from a JSON object, a JSON stream, an
 * unmanaged instance (copy, copyOrUpdate) or raw native column writes (insert, insertOrUpdate),
 * and createDetachedCopy copies data back out to an unmanaged instance. The cache maps handed to
 * these helpers last for one whole pass, so an object met twice maps to one row or one copy.
 * equals and hashCode compare row identity rather than field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a managed row can be returned wherever the model type is expected. It
 * also implements the accessor interface, so the static helpers can call realmGet$/realmSet$ on
 * managed proxies and on plain model instances through one cast, as createUsingJsonStream does
 * with a freshly built model.
 */
public class com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy extends com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress
    implements RealmObjectProxy, com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface {

    /**
     * Caches the column key of each of the eight fields for one schema, so accessors address
     * columns by key instead of resolving names on every read or write.
     */
    static final class PropertyInfoByAddressColumnInfo extends ColumnInfo {
        long propertyTypeIdColKey;
        long bathColKey;
        long bedsColKey;
        long sqftColKey;
        long acresColKey;
        long arvColKey;
        long typeColKey;
        long builtColKey;

        /**
         * Resolves every key from the object schema named PropertyInfoByAddress. The 8 passed to
         * super matches the eight addColumnDetails calls below, and the names must match those
         * registered in createExpectedObjectSchemaInfo.
         */
        PropertyInfoByAddressColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PropertyInfoByAddress");
            // Each call passes the same string twice, once as the Java field name and once as the
            // column name, because no field maps to a differently named column.
            this.propertyTypeIdColKey = this.addColumnDetails("propertyTypeId", "propertyTypeId", objectSchemaInfo);
            this.bathColKey = this.addColumnDetails("bath", "bath", objectSchemaInfo);
            this.bedsColKey = this.addColumnDetails("beds", "beds", objectSchemaInfo);
            this.sqftColKey = this.addColumnDetails("sqft", "sqft", objectSchemaInfo);
            this.acresColKey = this.addColumnDetails("acres", "acres", objectSchemaInfo);
            this.arvColKey = this.addColumnDetails("arv", "arv", objectSchemaInfo);
            this.typeColKey = this.addColumnDetails("type", "type", objectSchemaInfo);
            this.builtColKey = this.addColumnDetails("built", "built", objectSchemaInfo);
        }

        /**
         * Backs copy(boolean). The base constructor receives the mutable flag, then copy(src,
         * this) brings over the eight keys.
         */
        PropertyInfoByAddressColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns an independent instance, so a caller can get a copy with a different
            // mutability than this one.
            return new PropertyInfoByAddressColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if a ColumnInfo belonging to another model class
            // is passed in.
            final PropertyInfoByAddressColumnInfo src = (PropertyInfoByAddressColumnInfo) rawSrc;
            final PropertyInfoByAddressColumnInfo dst = (PropertyInfoByAddressColumnInfo) rawDst;
            dst.propertyTypeIdColKey = src.propertyTypeIdColKey;
            dst.bathColKey = src.bathColKey;
            dst.bedsColKey = src.bedsColKey;
            dst.sqftColKey = src.sqftColKey;
            dst.acresColKey = src.acresColKey;
            dst.arvColKey = src.arvColKey;
            dst.typeColKey = src.typeColKey;
            dst.builtColKey = src.builtColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initialises, and the same instance is returned by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs. Every accessor dereferences it without a
     * null check.
     */
    private PropertyInfoByAddressColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag, exclude list and construction state for this
     * instance. Setters branch on the construction state held here.
     */
    private ProxyState<com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress> proxyState;

    /**
     * proxyState must already be set when this body runs, through realm$injectObjectContext
     * reading the context that newProxyInstance prepared. Once construction is marked finished,
     * setters stop taking the construction-time path and write through the Row instead.
     */
    com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen once per instance. A second call would otherwise overwrite the
        // realm and row with whatever the thread-local context holds at that moment, which is
        // empty after newProxyInstance clears it.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so the values read below are the ones set on the current
        // thread just before this proxy was constructed.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must carry column info for this model, or this cast throws.
        this.columnInfo = (PropertyInfoByAddressColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made during construction reach the row at all. The exclude
        // list is stored alongside it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Integer realmGet$propertyTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.propertyTypeIdColKey)) {
            return null;
        }
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.propertyTypeIdColKey);
    }

    /**
     * Two write paths. While construction is still in progress, writes go through the Table and
     * are dropped unless the context accepted default values. After construction, the realm is
     * checked and the Row is changed directly. In both paths a null argument clears the cell
     * rather than storing 0.
     */
    public void realmSet$propertyTypeId(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            // newProxyInstance sets this flag to false. Any assignment made while the object is
            // being built is therefore ignored, and the row's existing values survive.
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // During construction the write goes through the row's Table and object key, with a
            // trailing true flag. Writes after construction use the plain Row setters instead.
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.propertyTypeIdColKey, row.getObjectKey(), true);
            } else {
                // The cast unboxes the Integer and widens it to long, so every int fits; for
                // example, 3 is stored as 3L.
                row.getTable().setLong(this.columnInfo.propertyTypeIdColKey, row.getObjectKey(), (long) value, true);
            }
        } else {
            // Only the path after construction checks validity here. The construction-time path
            // runs while the realm is being used to create this very row.
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.propertyTypeIdColKey);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.propertyTypeIdColKey, (long) value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$bath() {
        proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.bathColKey)) {
            return null;
        }
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.bathColKey);
    }

    /**
     * Same two-path write as realmSet$propertyTypeId, keyed by bathColKey.
     */
    public void realmSet$bath(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.bathColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(this.columnInfo.bathColKey, row.getObjectKey(), (long) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.bathColKey);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.bathColKey, (long) value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$beds() {
        proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.bedsColKey)) {
            return null;
        }
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.bedsColKey);
    }

    /**
     * Same two-path write as the other integer setters, keyed by bedsColKey. Passing null stores
     * null, not 0.
     */
    public void realmSet$beds(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.bedsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(this.columnInfo.bedsColKey, row.getObjectKey(), (long) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.bedsColKey);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.bedsColKey, (long) value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$sqft() {
        proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.sqftColKey)) {
            return null;
        }
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.sqftColKey);
    }

    /**
     * Same two-path write as the other integer setters, keyed by sqftColKey.
     */
    public void realmSet$sqft(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.sqftColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(this.columnInfo.sqftColKey, row.getObjectKey(), (long) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.sqftColKey);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.sqftColKey, (long) value);
            }
        }
    }

    /**
     * Needs the isNull check for the same reason as the integer getters: getDouble returns a
     * primitive. The (double) cast changes nothing, and the value is boxed to Double on return
     * without rounding, so 0.25 comes back as 0.25.
     */
    public Double realmGet$acres() {
        proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.acresColKey)) {
            return null;
        }
        return (double) this.proxyState.getRow$realm().getDouble(this.columnInfo.acresColKey);
    }

    /**
     * Mirrors the integer setters but calls setDouble. The cast only unboxes, so NaN or an
     * infinite value is passed through unchanged.
     */
    public void realmSet$acres(Double value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.acresColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(this.columnInfo.acresColKey, row.getObjectKey(), (double) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.acresColKey);
            } else {
                this.proxyState.getRow$realm().setDouble(this.columnInfo.acresColKey, (double) value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$arv() {
        proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.arvColKey)) {
            return null;
        }
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.arvColKey);
    }

    /**
     * Same two-path write as the other integer setters, keyed by arvColKey.
     */
    public void realmSet$arv(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.arvColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(this.columnInfo.arvColKey, row.getObjectKey(), (long) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.arvColKey);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.arvColKey, (long) value);
            }
        }
    }

    /**
     * No isNull check is needed here, unlike the numeric getters, because getString returns an
     * object reference and no primitive is unboxed.
     */
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(this.columnInfo.typeColKey);
    }

    /**
     * Same two-path write as the numeric setters, using setString. An empty string is stored as
     * given, separately from null.
     */
    public void realmSet$type(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.typeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(this.columnInfo.typeColKey, row.getObjectKey(), (String) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.typeColKey);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.typeColKey, (String) value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$built() {
        proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.builtColKey)) {
            return null;
        }
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.builtColKey);
    }

    /**
     * Same two-path write as the other integer setters, keyed by builtColKey.
     */
    public void realmSet$built(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.builtColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(this.columnInfo.builtColKey, row.getObjectKey(), (long) value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();

            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.builtColKey);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.builtColKey, (long) value);
            }
        }
    }


    /**
     * Describes the table layout this proxy expects. Property names here must match those used by
     * PropertyInfoByAddressColumnInfo, getSimpleClassName and the JSON readers, or lookups by name
     * would not line up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 8 matches the eight addPersistedProperty calls below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "PropertyInfoByAddress", false, 8, 0);
        // The three false flags on each property say the column is not the primary key, not
        // indexed and not required. With required false, every column accepts null, which matches
        // the boxed types the accessors use.
        builder.addPersistedProperty(NO_ALIAS, "propertyTypeId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "bath", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "beds", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sqft", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "acres", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "arv", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "built", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built once at class initialisation instead of rebuilding the
     * description on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column keys for the given schema each time it is called.
     */
    public static PropertyInfoByAddressColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PropertyInfoByAddressColumnInfo(schemaInfo);
    }

    /**
     * Must match the object schema name used in the column-info lookup and in the schema builder.
     */
    public static String getSimpleClassName() {
        return "PropertyInfoByAddress";
    }

    /**
     * Creates the managed object first, then overwrites only the keys present in json. A missing
     * key leaves whatever value construction produced, and an explicit JSON null stores null. Any
     * JSONException thrown midway leaves the fields already set on the created object.
     */
    public static com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty list means no field is excluded from default-value handling while the object is
        // created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument lets values assigned during construction reach the row, through the
        // construction-time path in each setter.
        com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress obj = realm.createObjectInternal(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class, true, excludeFields);

        final com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface objProxy = (com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) obj;
        if (json.has("propertyTypeId")) {
            // has and isNull are checked separately, so that a key mapped to JSON null clears the
            // field while a missing key leaves it untouched.
            if (json.isNull("propertyTypeId")) {
                objProxy.realmSet$propertyTypeId(null);
            } else {
                // getInt accepts a JSON number or a numeric string and truncates fractions, so 3.9
                // becomes 3. A non-numeric value throws JSONException.
                objProxy.realmSet$propertyTypeId((int) json.getInt("propertyTypeId"));
            }
        }
        if (json.has("bath")) {
            if (json.isNull("bath")) {
                objProxy.realmSet$bath(null);
            } else {
                objProxy.realmSet$bath((int) json.getInt("bath"));
            }
        }
        if (json.has("beds")) {
            if (json.isNull("beds")) {
                objProxy.realmSet$beds(null);
            } else {
                objProxy.realmSet$beds((int) json.getInt("beds"));
            }
        }
        if (json.has("sqft")) {
            if (json.isNull("sqft")) {
                objProxy.realmSet$sqft(null);
            } else {
                objProxy.realmSet$sqft((int) json.getInt("sqft"));
            }
        }
        if (json.has("acres")) {
            if (json.isNull("acres")) {
                objProxy.realmSet$acres(null);
            } else {
                // getDouble also accepts numeric strings, so "0.5" yields 0.5. Other values throw
                // JSONException.
                objProxy.realmSet$acres((double) json.getDouble("acres"));
            }
        }
        if (json.has("arv")) {
            if (json.isNull("arv")) {
                objProxy.realmSet$arv(null);
            } else {
                objProxy.realmSet$arv((int) json.getInt("arv"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                // getString returns the string form of a non-string value, so a JSON 12 is stored
                // as "12".
                objProxy.realmSet$type((java.lang.String) json.getString("type"));
            }
        }
        if (json.has("built")) {
            if (json.isNull("built")) {
                objProxy.realmSet$built(null);
            } else {
                objProxy.realmSet$built((int) json.getInt("built"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain, unmanaged model instance while reading, then copies it into the realm in one
     * step. If parsing throws, copyToRealm is never reached and this call adds nothing to the
     * realm.
     */
    public static com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress obj = new com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress();
        final com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface objProxy = (com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) obj;
        // The reader must be positioned at the start of a JSON object, or beginObject throws.
        reader.beginObject();
        // Consumes name/value pairs in any order. A key that appears twice keeps its last value,
        // because each occurrence calls the setter again.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("propertyTypeId")) {
                // peek inspects the token without consuming it. On a null token, skipValue
                // consumes it before the field is cleared, which keeps the reader aligned on the
                // next name.
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt also parses numeric strings, but throws NumberFormatException when
                    // the value is not exactly an int; for example, 2.5 throws.
                    objProxy.realmSet$propertyTypeId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$propertyTypeId(null);
                }
            } else if (name.equals("bath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$bath((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bath(null);
                }
            } else if (name.equals("beds")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$beds((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$beds(null);
                }
            } else if (name.equals("sqft")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sqft((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sqft(null);
                }
            } else if (name.equals("acres")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextDouble accepts a number or a numeric string, so 1.75 and "1.75" both
                    // give 1.75.
                    objProxy.realmSet$acres((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$acres(null);
                }
            } else if (name.equals("arv")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$arv((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$arv(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextString returns numbers as their text, so a JSON 7 becomes "7".
                    objProxy.realmSet$type((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else if (name.equals("built")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$built((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$built(null);
                }
            } else {
                // Skips unknown keys, including nested objects or arrays, so extra JSON fields are
                // tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. The reader is then ready for whatever follows this object.
        reader.endObject();
        // copyToRealm returns the managed copy. The unmanaged obj is not registered with the
        // realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The thread-local context is the only channel that passes
     * realm, row and column info to the constructor, through realm$injectObjectContext.
     */
    static com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false argument turns off default values, so field assignments made while the proxy
        // is constructed cannot overwrite data already in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class), false, Collections.<String> emptyList());
        com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy obj = new com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy();
        // Clearing after construction keeps a later proxy built on this thread from picking up
        // this row by mistake.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object itself when it is already a live proxy of this realm. Otherwise it returns
     * the copy recorded in cache, or makes a new one through copy.
     */
    public static com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress copyOrUpdate(Realm realm, PropertyInfoByAddressColumnInfo columnInfo, com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and always go on to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A live proxy owned by a realm on another thread is rejected with
                // IllegalArgumentException before any data is read from it.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same path and same thread means the object already lives in this realm, so no
                // copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies for the whole pass, so a source reached
        // twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Reads all eight fields from the source through the accessor interface, so it works for plain
     * model instances and for proxies of another realm.
     */
    public static com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress copy(Realm realm, PropertyInfoByAddressColumnInfo columnInfo, com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) cachedRealmObject;
        }

        final com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface realmObjectSource = (com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) newObject;

        Table table = realm.getTable(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class);
        // The flags chosen by the caller are handed to the builder along with the target table.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.propertyTypeIdColKey, realmObjectSource.realmGet$propertyTypeId());
        builder.addInteger(columnInfo.bathColKey, realmObjectSource.realmGet$bath());
        builder.addInteger(columnInfo.bedsColKey, realmObjectSource.realmGet$beds());
        builder.addInteger(columnInfo.sqftColKey, realmObjectSource.realmGet$sqft());
        builder.addDouble(columnInfo.acresColKey, realmObjectSource.realmGet$acres());
        builder.addInteger(columnInfo.arvColKey, realmObjectSource.realmGet$arv());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addInteger(columnInfo.builtColKey, realmObjectSource.realmGet$built());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The copy is cached under the source object, so later lookups of the same source in this
        // pass return this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes the object as a new row straight through native column setters and returns its object
     * key. A live, non-frozen proxy of this realm's path returns its existing key instead, and
     * nothing is written.
     */
    public static long insert(Realm realm, com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class);
        long tableNativePtr = table.getNativePtr();
        PropertyInfoByAddressColumnInfo columnInfo = (PropertyInfoByAddressColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class);
        // The key is created and cached before any field is written, so the cache already holds it
        // while the fields below are set.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Number nativePropertyTypeId = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$propertyTypeId();
        // A null field is skipped, so the cell stays as createRow left it rather than being
        // explicitly set to null.
        if (nativePropertyTypeId != null) {
            // The false flag marks this as an ordinary write. The setters use true for writes made
            // during construction.
            Table.nativeSetLong(tableNativePtr, columnInfo.propertyTypeIdColKey, objKey, nativePropertyTypeId.longValue(), false);
        }
        Number nativeBath = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$bath();
        if (nativeBath != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bathColKey, objKey, nativeBath.longValue(), false);
        }
        Number nativeBeds = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$beds();
        if (nativeBeds != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bedsColKey, objKey, nativeBeds.longValue(), false);
        }
        Number nativeSqft = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$sqft();
        if (nativeSqft != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sqftColKey, objKey, nativeSqft.longValue(), false);
        }
        Double nativeAcres = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$acres();
        if (nativeAcres != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.acresColKey, objKey, nativeAcres, false);
        }
        Number nativeArv = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$arv();
        if (nativeArv != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.arvColKey, objKey, nativeArv.longValue(), false);
        }
        String nativeType = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$type();
        if (nativeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, nativeType, false);
        }
        Number nativeBuilt = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$built();
        if (nativeBuilt != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.builtColKey, objKey, nativeBuilt.longValue(), false);
        }
        return objKey;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are fetched once and reused
     * for every object from the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class);
        long tableNativePtr = table.getNativePtr();
        PropertyInfoByAddressColumnInfo columnInfo = (PropertyInfoByAddressColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class);
        com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress object = null;
        while (objects.hasNext()) {
            object = (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) objects.next();
            // Objects already in cache are skipped, so an object repeated in the iterator, or
            // handled earlier in the same pass, gets only one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live proxy of this realm's path only records its existing key, and no
                        // new row is made for it.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Number nativePropertyTypeId = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$propertyTypeId();
                if (nativePropertyTypeId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.propertyTypeIdColKey, objKey, nativePropertyTypeId.longValue(), false);
                }
                Number nativeBath = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$bath();
                if (nativeBath != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bathColKey, objKey, nativeBath.longValue(), false);
                }
                Number nativeBeds = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$beds();
                if (nativeBeds != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bedsColKey, objKey, nativeBeds.longValue(), false);
                }
                Number nativeSqft = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$sqft();
                if (nativeSqft != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sqftColKey, objKey, nativeSqft.longValue(), false);
                }
                Double nativeAcres = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$acres();
                if (nativeAcres != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.acresColKey, objKey, nativeAcres, false);
                }
                Number nativeArv = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$arv();
                if (nativeArv != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.arvColKey, objKey, nativeArv.longValue(), false);
                }
                String nativeType = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$type();
                if (nativeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, nativeType, false);
                }
                Number nativeBuilt = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$built();
                if (nativeBuilt != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.builtColKey, objKey, nativeBuilt.longValue(), false);
                }
            }
        }
    }

    /**
     * Same flow as the single-object insert, except that every null field is written as an
     * explicit null instead of being skipped. A row is still created for each object not already
     * in this realm; no existing row is looked up first.
     */
    public static long insertOrUpdate(Realm realm, com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class);
        long tableNativePtr = table.getNativePtr();
        PropertyInfoByAddressColumnInfo columnInfo = (PropertyInfoByAddressColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Number nativePropertyTypeId = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$propertyTypeId();
        if (nativePropertyTypeId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.propertyTypeIdColKey, objKey, nativePropertyTypeId.longValue(), false);
        } else {
            // Writing null explicitly means each of the eight columns is set, whatever the source
            // held.
            Table.nativeSetNull(tableNativePtr, columnInfo.propertyTypeIdColKey, objKey, false);
        }
        Number nativeBath = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$bath();
        if (nativeBath != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bathColKey, objKey, nativeBath.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bathColKey, objKey, false);
        }
        Number nativeBeds = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$beds();
        if (nativeBeds != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bedsColKey, objKey, nativeBeds.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bedsColKey, objKey, false);
        }
        Number nativeSqft = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$sqft();
        if (nativeSqft != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sqftColKey, objKey, nativeSqft.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sqftColKey, objKey, false);
        }
        Double nativeAcres = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$acres();
        if (nativeAcres != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.acresColKey, objKey, nativeAcres, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.acresColKey, objKey, false);
        }
        Number nativeArv = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$arv();
        if (nativeArv != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.arvColKey, objKey, nativeArv.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.arvColKey, objKey, false);
        }
        String nativeType = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$type();
        if (nativeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, nativeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, objKey, false);
        }
        Number nativeBuilt = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$built();
        if (nativeBuilt != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.builtColKey, objKey, nativeBuilt.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.builtColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same cache skip and same-realm shortcut as the
     * batch insert, and it writes nulls explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class);
        long tableNativePtr = table.getNativePtr();
        PropertyInfoByAddressColumnInfo columnInfo = (PropertyInfoByAddressColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class);
        com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress object = null;
        while (objects.hasNext()) {
            object = (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Number nativePropertyTypeId = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$propertyTypeId();
                if (nativePropertyTypeId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.propertyTypeIdColKey, objKey, nativePropertyTypeId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.propertyTypeIdColKey, objKey, false);
                }
                Number nativeBath = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$bath();
                if (nativeBath != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bathColKey, objKey, nativeBath.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bathColKey, objKey, false);
                }
                Number nativeBeds = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$beds();
                if (nativeBeds != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bedsColKey, objKey, nativeBeds.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bedsColKey, objKey, false);
                }
                Number nativeSqft = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$sqft();
                if (nativeSqft != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sqftColKey, objKey, nativeSqft.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sqftColKey, objKey, false);
                }
                Double nativeAcres = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$acres();
                if (nativeAcres != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.acresColKey, objKey, nativeAcres, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.acresColKey, objKey, false);
                }
                Number nativeArv = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$arv();
                if (nativeArv != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.arvColKey, objKey, nativeArv.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.arvColKey, objKey, false);
                }
                String nativeType = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$type();
                if (nativeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, objKey, nativeType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, objKey, false);
                }
                Number nativeBuilt = ((com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) object).realmGet$built();
                if (nativeBuilt != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.builtColKey, objKey, nativeBuilt.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.builtColKey, objKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy whose fields are read from the managed object. currentDepth and
     * maxDepth bound the walk, and cache keeps the copy made at the shallowest depth.
     */
    public static com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress createDetachedCopy(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // With maxDepth 0, a call at depth 0 copies and a call at depth 1 returns null. A null
        // source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache holds each copy with the smallest depth it was reached at.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress();
            // The new copy is cached before its fields are filled, so a repeat lookup during this
            // pass finds it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) cachedObject.object;
            }
            unmanagedObject = (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) cachedObject.object;
            // When the object is reached at a lower depth, the existing copy is refilled and its
            // depth lowered. For example, a copy made at depth 2 is refilled when the object is
            // reached again at depth 1.
            cachedObject.minDepth = currentDepth;
        }
        com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface unmanagedCopy = (com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) unmanagedObject;
        com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface realmSource = (com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();


        // Deep copy of propertyTypeId
        unmanagedCopy.realmSet$propertyTypeId(realmSource.realmGet$propertyTypeId());

        // Deep copy of bath
        unmanagedCopy.realmSet$bath(realmSource.realmGet$bath());

        // Deep copy of beds
        unmanagedCopy.realmSet$beds(realmSource.realmGet$beds());

        // Deep copy of sqft
        unmanagedCopy.realmSet$sqft(realmSource.realmGet$sqft());

        // Deep copy of acres
        unmanagedCopy.realmSet$acres(realmSource.realmGet$acres());

        // Deep copy of arv
        unmanagedCopy.realmSet$arv(realmSource.realmGet$arv());

        // Deep copy of type
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        // Deep copy of built
        unmanagedCopy.realmSet$built(realmSource.realmGet$built());

        // All eight fields are scalars or strings, so the returned object shares no managed state
        // with realmObject.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, such as one whose row was deleted or whose realm was closed, yields a
        // fixed message instead of throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // With every field set, the output reads like "PropertyInfoByAddress =
        // proxy[{propertyTypeId:3},{bath:2},...,{built:1990}]", and a null field prints as null.
        // Each getter is called twice, once for the test and once for the value.
        StringBuilder stringBuilder = new StringBuilder("PropertyInfoByAddress = proxy[");
        stringBuilder.append("{propertyTypeId:");
        stringBuilder.append(realmGet$propertyTypeId() != null ? realmGet$propertyTypeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bath:");
        stringBuilder.append(realmGet$bath() != null ? realmGet$bath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beds:");
        stringBuilder.append(realmGet$beds() != null ? realmGet$beds() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sqft:");
        stringBuilder.append(realmGet$sqft() != null ? realmGet$sqft() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{acres:");
        stringBuilder.append(realmGet$acres() != null ? realmGet$acres() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arv:");
        stringBuilder.append(realmGet$arv() != null ? realmGet$arv() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{built:");
        stringBuilder.append(realmGet$built() != null ? realmGet$built() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the state that copyOrUpdate, insert and insertOrUpdate use to detect proxies
        // already owned by a realm.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines realm path, table name and object key, so it follows row identity and
        // not field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR-ing the key with its upper 32 bits folds a long into an int. For example, key 5
        // contributes 5, and key 0x100000002 contributes 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they share class, realm path, frozen state, realm
        // version, table name and object key. Field contents are never compared.
        if (this == o) return true;
        // getClass comparison means a plain model instance never equals a proxy, even when all its
        // fields match.
        if (o == null || getClass() != o.getClass()) return false;
        com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy aPropertyInfoByAddress = (com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy)o;

        BaseRealm otherRealm = aPropertyInfoByAddress.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen proxy and a live proxy of the same row are unequal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from two different versions of the same realm are unequal, even for the same
        // row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPropertyInfoByAddress.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys are compared last, once it is known that both proxies address the same table
        // in the same realm version.
        if (proxyState.getRow$realm().getObjectKey() != aPropertyInfoByAddress.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}

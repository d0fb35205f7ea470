/*
 * Maps the Dialog model onto a single database table row: each realmGet$ and realmSet$ accessor
 * reads or writes one column of the row held in proxyState, using column keys cached in
 * DialogColumnInfo. Static helpers move Dialog data between JSON, plain unmanaged objects and the
 * database. createOrUpdateUsingJsonObject and createUsingJsonStream parse JSON, copyOrUpdate, copy
 * and update copy object graphs through OsObjectBuilder, insert and insertOrUpdate write columns
 * through native Table calls, and createDetachedCopy reads a managed object back into plain
 * objects. A proxy works only after the thread-local BaseRealm.objectContext has been filled and
 * realm$injectObjectContext has bound it, so the helpers set that context, construct the proxy and
 * then clear it. Linked DialogMessage and CIColor objects are handed to their own proxy classes,
 * and a per-call cache map from each source object to its result makes shared or cyclic references
 * resolve to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.Dialog;
import com.daltevex.connectedinvestors.model.realm.DialogMessage;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of Dialog: every overridden accessor reads or writes the row bound in proxyState
 * rather than Dialog's own state. Instances come only from the package-private constructor, which
 * the static helpers below call with BaseRealm.objectContext already set.
 */
public class com_daltevex_connectedinvestors_model_realm_DialogRealmProxy extends Dialog
    implements RealmObjectProxy, com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface {

    /**
     * Caches the native column key of each of the 18 Dialog properties. Keys are resolved by name
     * once per schema, so accessors can address a column directly on every read and write instead
     * of looking it up.
     */
    static final class DialogColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey value is an opaque key that is only meaningful for the schema it was read
         * from, which is why both copy paths carry every key over together rather than recomputing
         * any of them.
         */
        long idColKey;
        long companionIdColKey;
        long companionNameColKey;
        long emailColKey;
        long avatarColKey;
        long propertyIdColKey;
        long propertyAddressColKey;
        long lastMessageTimeColKey;
        long priceColKey;
        long phoneColKey;
        long authorColKey;
        long typeColKey;
        long messageColKey;
        long messagesColKey;
        long isReadColKey;
        long avatarColorColKey;
        long motivatedIdColKey;
        long isFriendsColKey;

        /**
         * Resolves every key from the "Dialog" object schema. Each addColumnDetails call registers
         * a field name and a column name (identical here) and returns that column's key.
         */
        DialogColumnInfo(OsSchemaInfo schemaInfo) {
            // 18 is the number of addColumnDetails calls below. Adding a property to Dialog means
            // raising this count, adding a key field, resolving it here and copying it in
            // copy(ColumnInfo, ColumnInfo).
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Dialog");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.companionIdColKey = addColumnDetails("companionId", "companionId", objectSchemaInfo);
            this.companionNameColKey = addColumnDetails("companionName", "companionName", objectSchemaInfo);
            this.emailColKey = addColumnDetails("email", "email", objectSchemaInfo);
            this.avatarColKey = addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.propertyIdColKey = addColumnDetails("propertyId", "propertyId", objectSchemaInfo);
            this.propertyAddressColKey = addColumnDetails("propertyAddress", "propertyAddress", objectSchemaInfo);
            this.lastMessageTimeColKey = addColumnDetails("lastMessageTime", "lastMessageTime", objectSchemaInfo);
            this.priceColKey = addColumnDetails("price", "price", objectSchemaInfo);
            this.phoneColKey = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.authorColKey = addColumnDetails("author", "author", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.messageColKey = addColumnDetails("message", "message", objectSchemaInfo);
            this.messagesColKey = addColumnDetails("messages", "messages", objectSchemaInfo);
            this.isReadColKey = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.avatarColorColKey = addColumnDetails("avatarColor", "avatarColor", objectSchemaInfo);
            this.motivatedIdColKey = addColumnDetails("motivatedId", "motivatedId", objectSchemaInfo);
            this.isFriendsColKey = addColumnDetails("isFriends", "isFriends", objectSchemaInfo);
        }

        /**
         * Builds a copy of another DialogColumnInfo: the base constructor takes the shared state
         * and mutability flag, then copy(src, this) transfers the per-column keys.
         */
        DialogColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DialogColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DialogColumnInfo src = (DialogColumnInfo) rawSrc;
            final DialogColumnInfo dst = (DialogColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.companionIdColKey = src.companionIdColKey;
            dst.companionNameColKey = src.companionNameColKey;
            dst.emailColKey = src.emailColKey;
            dst.avatarColKey = src.avatarColKey;
            dst.propertyIdColKey = src.propertyIdColKey;
            dst.propertyAddressColKey = src.propertyAddressColKey;
            dst.lastMessageTimeColKey = src.lastMessageTimeColKey;
            dst.priceColKey = src.priceColKey;
            dst.phoneColKey = src.phoneColKey;
            dst.authorColKey = src.authorColKey;
            dst.typeColKey = src.typeColKey;
            dst.messageColKey = src.messageColKey;
            dst.messagesColKey = src.messagesColKey;
            dst.isReadColKey = src.isReadColKey;
            dst.avatarColorColKey = src.avatarColorColKey;
            dst.motivatedIdColKey = src.motivatedIdColKey;
            dst.isFriendsColKey = src.isFriendsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialised, and then shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext from the thread-local context. Every accessor
     * dereferences it, so accessors must not run before injection.
     */
    private DialogColumnInfo columnInfo;
    /**
     * Holds the realm instance, the bound row and the construction-time flags (accept default
     * values, excluded fields). Equality and hashing are derived from its realm path, table and
     * row key.
     */
    private ProxyState<Dialog> proxyState;
    /**
     * Lazily created wrapper over the native messages list. Once built it is returned by every
     * later realmGet$messages call on this proxy.
     */
    private RealmList<DialogMessage> messagesRealmList;

    /**
     * proxyState is assigned only by realm$injectObjectContext, so that method must already have
     * run when this body executes, with BaseRealm.objectContext filled by the caller. Until
     * setConstructionFinished runs, setters take their isUnderConstruction branch, which honours
     * acceptDefaultValue and excludeFields.
     */
    com_daltevex_connectedinvestors_model_realm_DialogRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row, column info and flags held in the thread-local context. Callers
     * set that context immediately before constructing a proxy and clear it straight afterwards.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call leaves the first binding in place, so a proxy never moves to another row.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so it must be set on the same thread that constructs the
        // proxy. All four values are copied into proxyState, so clearing the context afterwards
        // does not affect this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DialogColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Dialog>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public Integer realmGet$id() {
        // A null column yields a null Integer rather than a number; otherwise the stored long is
        // narrowed to int.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        // The (int) cast keeps the low 32 bits. Values written through the Integer setters or the
        // JSON paths fit, so they come back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(Integer value) {
        // While the proxy is under construction the row already exists with its key
        // (createObjectInternal or createNewObject supplied it), so the id value passed in is
        // dropped without any check.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // Any call after construction throws, even when the value equals the current id, because
        // the key is never compared before throwing.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public Integer realmGet$companionId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.companionIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.companionIdColKey);
    }

    /**
     * Two-phase write shared by all scalar setters. Under construction the value goes straight to
     * the table by object key, and only when acceptDefaultValue is set. After construction the
     * realm is checked and the value is written through the Row. A null value becomes a column
     * null in both phases.
     */
    @Override
    public void realmSet$companionId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // When the context was set with acceptDefaultValue false, as in newProxyInstance and
            // the update paths, writes during construction are dropped so an existing row keeps
            // its stored values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companionIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.companionIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Only reached after construction, so the realm instance is checked before each normal
        // write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companionIdColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.companionIdColKey, value);
        }
    }

    /**
     * Unlike the Integer getters there is no isNull branch: a stored null string is returned as
     * null by the read itself.
     */
    @Override
    public String realmGet$companionName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.companionNameColKey);
    }

    /**
     * Same two-phase write as realmSet$companionId, applied to a string column.
     */
    @Override
    public void realmSet$companionName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companionNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.companionNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companionNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.companionNameColKey, value);
        }
    }

    @Override
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailColKey);
    }

    @Override
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.emailColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.emailColKey, value);
        }
    }

    @Override
    public String realmGet$avatar() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.avatarColKey);
    }

    @Override
    public void realmSet$avatar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.avatarColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.avatarColKey, value);
        }
    }

    /**
     * Reads an Integer column the same way as realmGet$id: null in the column gives null, anything
     * else is narrowed to int.
     */
    @Override
    public Integer realmGet$propertyId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.propertyIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.propertyIdColKey);
    }

    @Override
    public void realmSet$propertyId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.propertyIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.propertyIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.propertyIdColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.propertyIdColKey, value);
        }
    }

    @Override
    public String realmGet$propertyAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.propertyAddressColKey);
    }

    @Override
    public void realmSet$propertyAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.propertyAddressColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.propertyAddressColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.propertyAddressColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.propertyAddressColKey, value);
        }
    }

    /**
     * A null timestamp column gives null; otherwise the stored timestamp comes back as a
     * java.util.Date.
     */
    @Override
    public Date realmGet$lastMessageTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastMessageTimeColKey)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastMessageTimeColKey);
    }

    /**
     * Same two-phase write as the other scalar setters, but for a timestamp column; the Date value
     * is passed through as is.
     */
    @Override
    public void realmSet$lastMessageTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastMessageTimeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.lastMessageTimeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastMessageTimeColKey);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.lastMessageTimeColKey, value);
        }
    }

    /**
     * price uses a Long column, so the full 64-bit value comes back with no narrowing, unlike the
     * Integer-valued fields.
     */
    @Override
    public Long realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.priceColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.priceColKey);
    }

    /**
     * Writes the full long value; a null clears the column in the same two-phase way as the other
     * scalar setters.
     */
    @Override
    public void realmSet$price(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.priceColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.priceColKey, value);
        }
    }

    @Override
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.phoneColKey);
    }

    @Override
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.phoneColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.phoneColKey, value);
        }
    }

    @Override
    public String realmGet$author() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.authorColKey);
    }

    @Override
    public void realmSet$author(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.authorColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.authorColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authorColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.authorColKey, value);
        }
    }

    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.typeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
        }
    }

    @Override
    public String realmGet$message() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageColKey);
    }

    @Override
    public void realmSet$message(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.messageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.messageColKey, value);
        }
    }

    /**
     * Returns a live list backed by the row's link column. Changes made through it go straight to
     * the database, and repeated calls return the same object.
     */
    @Override
    public RealmList<DialogMessage> realmGet$messages() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (messagesRealmList != null) {
            // The cached wrapper is reused, so all callers see one RealmList instance for this
            // proxy.
            return messagesRealmList;
        } else {
            // First access builds the wrapper over the native list for this row. messagesColKey
            // must refer to a list-of-links column, which createExpectedObjectSchemaInfo declares.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.messagesColKey);
            messagesRealmList = new RealmList<DialogMessage>(DialogMessage.class, osList, proxyState.getRealm$realm());
            return messagesRealmList;
        }
    }

    /**
     * Replaces the contents of the messages link list. Under construction, the value may first be
     * converted so that every element is managed. In both phases the list is then written by the
     * shared code below, because this setter does not return early after conversion the way the
     * scalar setters do.
     */
    @Override
    public void realmSet$messages(RealmList<DialogMessage> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds "messages" to the excluded fields when its JSON
            // carries that key. Construction-time writes are skipped so the JSON value, set later,
            // is the only one applied.
            if (proxyState.getExcludeFields$realm().contains("messages")) {
                return;
            }
            // A managed input list already refers to rows and is used as is. An unmanaged one is
            // rebuilt so that each element is managed before its row key is read below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DialogMessage> original = value;
                value = new RealmList<DialogMessage>();
                for (DialogMessage item : original) {
                    // Null and already managed items are kept unchanged. Any other item is written
                    // with copyToRealmOrUpdate, so an item whose primary key already exists
                    // updates that row instead of adding a second one.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Reached both after construction and after the under-construction conversion above. The
        // realm is checked before the native list is changed.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.messagesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
        // list is a filtered view of the same list.
        if (value != null && value.size() == osList.size()) {
            // Example: an existing list of 3 links receiving 3 new elements gets three setRow
            // calls at indexes 0, 1 and 2, and the list length never changes.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DialogMessage linkedObject = value.get(i);
                // Each element must pass checkValidObject before its row key is read, so an
                // element that fails the check throws at that index. Indexes already set keep
                // their new values.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Sizes differ or value is null: the list is emptied first. A null value therefore
            // leaves an empty list instead of a null column.
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Add all elements to the end of the list.
            for (DialogMessage linkedObject : value) {
                // Elements are appended in iteration order, so the stored order matches the input
                // list.
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * A null column gives null, otherwise the stored boolean is boxed; the same pattern is used
     * for isFriends.
     */
    @Override
    public Boolean realmGet$isRead() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isReadColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReadColKey);
    }

    @Override
    public void realmSet$isRead(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isReadColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isReadColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isReadColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isReadColKey, value);
        }
    }

    /**
     * avatarColor is a single link: no link gives null, otherwise a CIColor object for the linked
     * row.
     */
    @Override
    public CIColor realmGet$avatarColor() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.avatarColorColKey)) {
            return null;
        }
        // Unlike messages nothing is cached, so each call builds a fresh CIColor object for the
        // linked row.
        return (CIColor) proxyState.getRealm$realm().get(CIColor.class, proxyState.getRow$realm().getLink(columnInfo.avatarColorColKey), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single link to a CIColor row. The CIColor must be managed, in this realm,
     * before its key can be stored.
     */
    @Override
    public void realmSet$avatarColor(CIColor value) {
        // Fetched before the phase check because the under-construction path may need it to copy
        // an unmanaged CIColor.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import has claimed this field, mirroring the messages check,
            // so the JSON value is the only one written.
            if (proxyState.getExcludeFields$realm().contains("avatarColor")) {
                return;
            }
            // An unmanaged CIColor is first written with copyToRealm so that a row key exists to
            // link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value clears the link during construction; the branch ends with a return,
                // so the post-construction path below is not run as well.
                row.nullifyLink(columnInfo.avatarColorColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.avatarColorColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // Post-construction path: the realm is checked, then a null value clears the link and any
        // other value must pass checkValidObject before its key is stored.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.avatarColorColKey);
            return;
        }
        // checkValidObject runs before the cast to RealmObjectProxy, so an object that fails the
        // check is rejected before its row key is read.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.avatarColorColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Same null-or-narrowed-int read as the other Integer getters, here for motivatedId.
     */
    @Override
    public Integer realmGet$motivatedId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.motivatedIdColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.motivatedIdColKey);
    }

    @Override
    public void realmSet$motivatedId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.motivatedIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.motivatedIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.motivatedIdColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.motivatedIdColKey, value);
        }
    }

    /**
     * Same null-or-boxed read as realmGet$isRead, here for isFriends.
     */
    @Override
    public Boolean realmGet$isFriends() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isFriendsColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFriendsColKey);
    }

    @Override
    public void realmSet$isFriends(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isFriendsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isFriendsColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isFriendsColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isFriendsColKey, value);
        }
    }

    /**
     * Describes the table this class expects: 18 persisted properties and no computed ones.
     * Accessors handle null for every scalar column, and the two link properties target the
     * DialogMessage and CIColor tables.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The capacities 18 and 0 must equal the number of persisted and computed properties added
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Dialog", false, 18, 0);
        // id is the only property with its first flag set, which matches its use as the primary
        // key by the lookups and exceptions in this class. No property sets either of the other
        // two flags.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, false);
        builder.addPersistedProperty("", "companionId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "companionName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "propertyId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "propertyAddress", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lastMessageTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("", "price", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "author", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "message", RealmFieldType.STRING, false, false, false);
        // messages is a list of links, stored as row keys of the DialogMessage table rather than
        // as values.
        builder.addPersistedLinkProperty("", "messages", RealmFieldType.LIST, "DialogMessage");
        builder.addPersistedProperty("", "isRead", RealmFieldType.BOOLEAN, false, false, false);
        // avatarColor is a single optional link to one CIColor row.
        builder.addPersistedLinkProperty("", "avatarColor", RealmFieldType.OBJECT, "CIColor");
        builder.addPersistedProperty("", "motivatedId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "isFriends", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation rather than a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema; each call returns a new
     * DialogColumnInfo.
     */
    public static DialogColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DialogColumnInfo(schemaInfo);
    }

    /**
     * Name under which the Dialog table is known, matching the name passed to the schema builder.
     */
    public static String getSimpleClassName() {
        return "Dialog";
    }

    /**
     * Exposes the table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Dialog";
    }

    /**
     * Writes one JSON object into the Dialog table. With update true, an existing row with the
     * same id is reused and only the keys present in the JSON are written, so absent keys keep
     * their stored values. Otherwise a new row is created, and the id key is mandatory. Example:
     * {"id":5,"email":null} with update true and a row 5 present sets that row's email to null and
     * leaves every other column unchanged.
     */
    public static Dialog createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 covers the only two fields that can be excluded, the messages and avatarColor
        // links.
        final List<String> excludeFields = new ArrayList<String>(2);
        com_daltevex_connectedinvestors_model_realm_DialogRealmProxy obj = null;
        // Lookup by primary key. A match makes obj a proxy on the existing row; no match falls
        // through to creating a new row below.
        if (update) {
            Table table = realm.getTable(Dialog.class);
            DialogColumnInfo columnInfo = (DialogColumnInfo) realm.getSchema().getColumnInfo(Dialog.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so update mode with no id
            // looks for the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // Table.NO_MATCH means no row holds that id, leaving obj null so a new row is created
            // below.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false makes setters called during construction return
                    // without writing, so the existing row's values are not overwritten before the
                    // JSON values are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Dialog.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy();
                } finally {
                    // Cleared in finally, so a failed construction does not leave this row bound
                    // in the thread-local context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no existing row matched.
        if (obj == null) {
            // Link keys present in the JSON are excluded from construction-time writes, because
            // the JSON handling below sets them.
            if (json.has("messages")) {
                excludeFields.add("messages");
            }
            if (json.has("avatarColor")) {
                excludeFields.add("avatarColor");
            }
            // A present but null id creates the row whose primary key is null; a numeric id
            // creates the row with that key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy) realm.createObjectInternal(Dialog.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy) realm.createObjectInternal(Dialog.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // A new row cannot be created without a key, so a missing id fails here before
                // anything is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Every remaining field goes through the proxy's setters, which now take their
        // post-construction branch and write straight to the row.
        final com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface objProxy = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) obj;
        // Each key is written only when present. A JSON null clears the column, and an absent key
        // leaves it untouched, which is what makes update mode a partial update.
        if (json.has("companionId")) {
            if (json.isNull("companionId")) {
                objProxy.realmSet$companionId(null);
            } else {
                objProxy.realmSet$companionId((int) json.getInt("companionId"));
            }
        }
        if (json.has("companionName")) {
            if (json.isNull("companionName")) {
                objProxy.realmSet$companionName(null);
            } else {
                objProxy.realmSet$companionName((String) json.getString("companionName"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("avatar")) {
            if (json.isNull("avatar")) {
                objProxy.realmSet$avatar(null);
            } else {
                objProxy.realmSet$avatar((String) json.getString("avatar"));
            }
        }
        if (json.has("propertyId")) {
            if (json.isNull("propertyId")) {
                objProxy.realmSet$propertyId(null);
            } else {
                objProxy.realmSet$propertyId((int) json.getInt("propertyId"));
            }
        }
        if (json.has("propertyAddress")) {
            if (json.isNull("propertyAddress")) {
                objProxy.realmSet$propertyAddress(null);
            } else {
                objProxy.realmSet$propertyAddress((String) json.getString("propertyAddress"));
            }
        }
        if (json.has("lastMessageTime")) {
            if (json.isNull("lastMessageTime")) {
                objProxy.realmSet$lastMessageTime(null);
            } else {
                // The timestamp may be given either as a string, parsed by JsonUtils.stringToDate,
                // or as a number of milliseconds since the epoch. Example: 0 becomes the epoch
                // itself.
                Object timestamp = json.get("lastMessageTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$lastMessageTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$lastMessageTime(new Date(json.getLong("lastMessageTime")));
                }
            }
        }
        // Read with getLong, so prices beyond the int range are kept whole.
        if (json.has("price")) {
            if (json.isNull("price")) {
                objProxy.realmSet$price(null);
            } else {
                objProxy.realmSet$price((long) json.getLong("price"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                objProxy.realmSet$phone(null);
            } else {
                objProxy.realmSet$phone((String) json.getString("phone"));
            }
        }
        if (json.has("author")) {
            if (json.isNull("author")) {
                objProxy.realmSet$author(null);
            } else {
                objProxy.realmSet$author((String) json.getString("author"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("message")) {
            if (json.isNull("message")) {
                objProxy.realmSet$message(null);
            } else {
                objProxy.realmSet$message((String) json.getString("message"));
            }
        }
        // A JSON null empties the list, because the setter clears it; an array replaces the list
        // contents.
        if (json.has("messages")) {
            if (json.isNull("messages")) {
                objProxy.realmSet$messages(null);
            } else {
                // The existing links are removed first, so in update mode the array fully replaces
                // the old contents rather than adding to them. An empty array leaves an empty
                // list.
                objProxy.realmGet$messages().clear();
                JSONArray array = json.getJSONArray("messages");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is created or updated by the DialogMessage proxy with the same
                    // update flag, then appended, so the stored order follows the array order.
                    DialogMessage item = io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$messages().add(item);
                }
            }
        }
        if (json.has("isRead")) {
            if (json.isNull("isRead")) {
                objProxy.realmSet$isRead(null);
            } else {
                objProxy.realmSet$isRead((boolean) json.getBoolean("isRead"));
            }
        }
        if (json.has("avatarColor")) {
            if (json.isNull("avatarColor")) {
                objProxy.realmSet$avatarColor(null);
            } else {
                // The nested object is written by the CIColor proxy with the same update flag, and
                // the row it returns becomes the link target.
                CIColor avatarColorObj = io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("avatarColor"), update);
                objProxy.realmSet$avatarColor(avatarColorObj);
            }
        }
        if (json.has("motivatedId")) {
            if (json.isNull("motivatedId")) {
                objProxy.realmSet$motivatedId(null);
            } else {
                objProxy.realmSet$motivatedId((int) json.getInt("motivatedId"));
            }
        }
        if (json.has("isFriends")) {
            if (json.isNull("isFriends")) {
                objProxy.realmSet$isFriends(null);
            } else {
                objProxy.realmSet$isFriends((boolean) json.getBoolean("isFriends"));
            }
        }
        // Returns the proxy bound to the created or updated row.
        return obj;
    }

    /**
     * Streams one JSON object into a plain unmanaged Dialog, applying fields in the order they
     * appear and skipping unknown names. The object is then written with copyToRealmOrUpdate, so
     * an existing row with the same id is updated instead of causing a duplicate. The id key must
     * appear, but its value may be null.
     */
    @SuppressWarnings("cast")
    public static Dialog createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether the id key was seen at all; a null id still counts as present.
        boolean jsonHasPrimaryKey = false;
        // A plain Dialog, not a proxy, so the setters below only fill the object in memory until
        // the final copyToRealmOrUpdate.
        Dialog obj = new Dialog();
        final com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface objProxy = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            // Each name is matched against the property names; nextName must be followed by
            // exactly one value read or skip, or the reader loses its place.
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek decides between a real value and JSON null. A null must still be consumed
                // with skipValue before the field is set to null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set after reading the value, so an id given as null also satisfies the check
                // after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("companionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$companionId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$companionId(null);
                }
            } else if (name.equals("companionName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$companionName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$companionName(null);
                }
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$avatar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$avatar(null);
                }
            } else if (name.equals("propertyId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$propertyId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$propertyId(null);
                }
            } else if (name.equals("propertyAddress")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$propertyAddress((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$propertyAddress(null);
                }
            } else if (name.equals("lastMessageTime")) {
                // Three cases: JSON null clears the field, a number is taken as epoch
                // milliseconds, and anything else is read as a string and parsed.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastMessageTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // nextLong consumes the number even when it is not used below.
                    long timestamp = reader.nextLong();
                    // Negative numbers are consumed but not applied. Example: -1 leaves
                    // lastMessageTime at whatever value the new Dialog already had, while 0 sets
                    // the epoch.
                    if (timestamp > -1) {
                        objProxy.realmSet$lastMessageTime(new Date(timestamp));
                    }
                } else {
                    // Any non-null, non-number token is read with nextString and parsed by
                    // JsonUtils.stringToDate.
                    objProxy.realmSet$lastMessageTime(JsonUtils.stringToDate((String) reader.nextString()));
                }
            } else if (name.equals("price")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$price((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$price(null);
                }
            } else if (name.equals("phone")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$phone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$phone(null);
                }
            } else if (name.equals("author")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$author((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$author(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else if (name.equals("message")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$message((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$message(null);
                }
            } else if (name.equals("messages")) {
                // A null array clears the field on the unmanaged object. Otherwise a fresh list is
                // attached and filled element by element.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$messages(null);
                } else {
                    // The list is attached before parsing, so each parsed element can be appended
                    // through realmGet$messages.
                    objProxy.realmSet$messages(new RealmList<DialogMessage>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is parsed by the DialogMessage proxy from the same
                        // reader, which leaves the reader positioned at the next element.
                        DialogMessage item = io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$messages().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("isRead")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isRead((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isRead(null);
                }
            } else if (name.equals("avatarColor")) {
                // A null link is consumed and cleared. An object is handed to the CIColor proxy,
                // which reads it from the same reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$avatarColor(null);
                } else {
                    CIColor avatarColorObj = io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$avatarColor(avatarColorObj);
                }
            } else if (name.equals("motivatedId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$motivatedId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$motivatedId(null);
                }
            } else if (name.equals("isFriends")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isFriends((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$isFriends(null);
                }
            } else {
                // skipValue consumes the whole value for an unknown name, including nested objects
                // and arrays, so parsing continues at the next name.
                reader.skipValue();
            }
        }
        // The object is fully consumed before the primary key check, so on failure the reader
        // already sits after this object.
        reader.endObject();
        // Rejects objects that never named id; nothing has been written to the database at this
        // point.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate writes the whole graph, the parsed messages and avatarColor
        // included, and returns the managed object.
        return (Dialog) realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Creates a proxy bound to an existing row. Used by copy right after the row is created, and
     * by callers that already hold a row.
     */
    static com_daltevex_connectedinvestors_model_realm_DialogRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Empty excluded fields and acceptDefaultValue false make construction-time setter calls
        // no-ops, so the row keeps exactly the values already stored in it.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Dialog.class), false, Collections.<String>emptyList());
        io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy obj = new io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy();
        // Cleared right after construction so later proxies on this thread do not pick up this
        // row.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a Dialog into the given realm. A live object already managed by a
     * realm with the same path is returned as is. Otherwise the id decides: with update true and a
     * matching row, update overwrites that row; in every other case copy creates a new row.
     */
    public static Dialog copyOrUpdate(Realm realm, DialogColumnInfo columnInfo, Dialog object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut, so even a frozen object from this realm goes on to be
        // copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects belonging to another thread's realm instance are refused
                // outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object is already stored here, so no copy is made. A
                // different path falls through and copies it.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object met earlier in this copy, for instance through a list link, resolves to the
        // proxy made then, which also stops cycles.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Dialog) cachedRealmObject;
        }

        Dialog realmObject = null;
        // Starts as the caller's update flag and drops to false when no row with this id exists,
        // turning the call into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Dialog.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // The id is read as a Number so that a null key can be searched with findFirstNull.
            Number value = ((com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) object).realmGet$id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, value.longValue());
            }
            // No row holds this id, so there is nothing to update; copy will create the row
            // instead.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false keeps construction from writing any values onto the
                    // matched row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy();
                    // Cached before update runs, so links that lead back to this same source
                    // object resolve to this existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update writes the source's values onto the matched row, while copy builds a new row from
        // scratch.
        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged or foreign Dialog. Scalars are written in one
     * OsObjectBuilder call, and links are added afterwards through the new proxy. Linked objects
     * go through their own copyOrUpdate with the caller's update flag and are reused from the
     * cache when already handled.
     */
    public static Dialog copy(Realm realm, DialogColumnInfo columnInfo, Dialog newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy can be reached directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Dialog) cachedRealmObject;
        }

        com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface realmObjectSource = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) newObject;

        Table table = realm.getTable(Dialog.class);
        // The builder gathers column values and creates the row in one step, with the id included
        // so the row gets its primary key.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.companionIdColKey, realmObjectSource.realmGet$companionId());
        builder.addString(columnInfo.companionNameColKey, realmObjectSource.realmGet$companionName());
        builder.addString(columnInfo.emailColKey, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.avatarColKey, realmObjectSource.realmGet$avatar());
        builder.addInteger(columnInfo.propertyIdColKey, realmObjectSource.realmGet$propertyId());
        builder.addString(columnInfo.propertyAddressColKey, realmObjectSource.realmGet$propertyAddress());
        builder.addDate(columnInfo.lastMessageTimeColKey, realmObjectSource.realmGet$lastMessageTime());
        builder.addInteger(columnInfo.priceColKey, realmObjectSource.realmGet$price());
        builder.addString(columnInfo.phoneColKey, realmObjectSource.realmGet$phone());
        builder.addString(columnInfo.authorColKey, realmObjectSource.realmGet$author());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.messageColKey, realmObjectSource.realmGet$message());
        builder.addBoolean(columnInfo.isReadColKey, realmObjectSource.realmGet$isRead());
        builder.addInteger(columnInfo.motivatedIdColKey, realmObjectSource.realmGet$motivatedId());
        builder.addBoolean(columnInfo.isFriendsColKey, realmObjectSource.realmGet$isFriends());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is bound to the new row before any link is set, because the link setters below
        // operate through it.
        com_daltevex_connectedinvestors_model_realm_DialogRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The new proxy is cached under the source object before links are followed, so a link
        // back to this Dialog reuses this row instead of copying it again.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<DialogMessage> messagesList = realmObjectSource.realmGet$messages();
        // A null source list leaves the new row's list empty, and no DialogMessage is copied.
        if (messagesList != null) {
            RealmList<DialogMessage> messagesRealmList = realmObjectCopy.realmGet$messages();
            // The new proxy is outside construction, so clear and add write straight to the native
            // list.
            messagesRealmList.clear();
            for (int i = 0; i < messagesList.size(); i++) {
                DialogMessage messagesItem = messagesList.get(i);
                // Messages already handled in this operation reuse their row. Example: a
                // DialogMessage appearing twice in the list is copied once and linked twice.
                DialogMessage cachemessages = (DialogMessage) cache.get(messagesItem);
                if (cachemessages != null) {
                    messagesRealmList.add(cachemessages);
                } else {
                    // Messages not yet seen are copied or updated by their own proxy with the
                    // caller's update flag, and that call also records them in the shared cache.
                    messagesRealmList.add(com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.copyOrUpdate(realm, (com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.DialogMessageColumnInfo) realm.getSchema().getColumnInfo(DialogMessage.class), messagesItem, update, cache, flags));
                }
            }
        }

        // A null avatarColor clears the link. Otherwise the cached row or a newly copied CIColor
        // is linked through the proxy's setter.
        CIColor avatarColorObj = realmObjectSource.realmGet$avatarColor();
        if (avatarColorObj == null) {
            realmObjectCopy.realmSet$avatarColor(null);
        } else {
            CIColor cacheavatarColor = (CIColor) cache.get(avatarColorObj);
            if (cacheavatarColor != null) {
                realmObjectCopy.realmSet$avatarColor(cacheavatarColor);
            } else {
                realmObjectCopy.realmSet$avatarColor(com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.copyOrUpdate(realm, (com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.CIColorColumnInfo) realm.getSchema().getColumnInfo(CIColor.class), avatarColorObj, update, cache, flags));
            }
        }

        // Returns the new proxy, already in the cache under the source object.
        return realmObjectCopy;
    }

    /**
     * Writes one Dialog with native calls and returns its row key. A new row is always created,
     * and an existing row with the same id makes the call throw. Only non-null values are written,
     * so null fields keep the new row's initial values. A managed object already stored at the
     * same path is not written again.
     */
    public static long insert(Realm realm, Dialog object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Same-path managed objects already have a row, so its key is returned and nothing is
            // written.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Dialog.class);
        long tableNativePtr = table.getNativePtr();
        DialogColumnInfo columnInfo = (DialogColumnInfo) realm.getSchema().getColumnInfo(Dialog.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface proxyDialog = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) object;
        // The id is read once for the duplicate error but passed again to the lookup and creation
        // calls below.
        Integer primaryKeyValue = proxyDialog.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, proxyDialog.realmGet$id());
        }
        // A new row is created only when no row has this id.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, proxyDialog.realmGet$id());
        } else {
            // An existing row with this id means insert refuses to overwrite it and throws with
            // the duplicate key value.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before links are written, so a DialogMessage or CIColor whose own
        // insert leads back to this Dialog reuses this row.
        cache.put(object, rowIndex);
        // Each scalar is written only when non-null. Null fields are left at whatever value a
        // freshly created row holds.
        Integer realmGet$companionId = proxyDialog.realmGet$companionId();
        if (realmGet$companionId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.companionIdColKey, rowIndex, realmGet$companionId, false);
        }
        String realmGet$companionName = proxyDialog.realmGet$companionName();
        if (realmGet$companionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companionNameColKey, rowIndex, realmGet$companionName, false);
        }
        String realmGet$email = proxyDialog.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        }
        String realmGet$avatar = proxyDialog.realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
        }
        Integer realmGet$propertyId = proxyDialog.realmGet$propertyId();
        if (realmGet$propertyId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.propertyIdColKey, rowIndex, realmGet$propertyId, false);
        }
        String realmGet$propertyAddress = proxyDialog.realmGet$propertyAddress();
        if (realmGet$propertyAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.propertyAddressColKey, rowIndex, realmGet$propertyAddress, false);
        }
        Date realmGet$lastMessageTime = proxyDialog.realmGet$lastMessageTime();
        if (realmGet$lastMessageTime != null) {
            // Timestamps are stored as epoch milliseconds taken from Date.getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastMessageTimeColKey, rowIndex, realmGet$lastMessageTime.getTime(), false);
        }
        Long realmGet$price = proxyDialog.realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
        }
        String realmGet$phone = proxyDialog.realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, rowIndex, realmGet$phone, false);
        }
        String realmGet$author = proxyDialog.realmGet$author();
        if (realmGet$author != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorColKey, rowIndex, realmGet$author, false);
        }
        String realmGet$type = proxyDialog.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        }
        String realmGet$message = proxyDialog.realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
        }

        // Links are appended to the new row's list in source order. Each item's key comes from the
        // cache or from inserting it with the DialogMessage proxy.
        RealmList<DialogMessage> messagesList = proxyDialog.realmGet$messages();
        if (messagesList != null) {
            // The list belongs to the row just created, so addRow starts from an empty list.
            OsList messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.messagesColKey);
            for (DialogMessage messagesItem : messagesList) {
                // A message shared by several dialogs in one operation is inserted once, and the
                // later dialogs link to the cached key.
                Long cacheItemIndexmessages = cache.get(messagesItem);
                if (cacheItemIndexmessages == null) {
                    cacheItemIndexmessages = com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insert(realm, messagesItem, cache);
                }
                messagesOsList.addRow(cacheItemIndexmessages);
            }
        }

        Boolean realmGet$isRead = proxyDialog.realmGet$isRead();
        if (realmGet$isRead != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadColKey, rowIndex, realmGet$isRead, false);
        }

        CIColor avatarColorObj = proxyDialog.realmGet$avatarColor();
        if (avatarColorObj != null) {
            // The CIColor row key comes from the cache or from inserting it now, so one CIColor
            // shared by several dialogs yields one row.
            Long cacheavatarColor = cache.get(avatarColorObj);
            if (cacheavatarColor == null) {
                cacheavatarColor = com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insert(realm, avatarColorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex, cacheavatarColor, false);
        }
        Integer realmGet$motivatedId = proxyDialog.realmGet$motivatedId();
        if (realmGet$motivatedId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.motivatedIdColKey, rowIndex, realmGet$motivatedId, false);
        }
        Boolean realmGet$isFriends = proxyDialog.realmGet$isFriends();
        if (realmGet$isFriends != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriendsColKey, rowIndex, realmGet$isFriends, false);
        }
        // Returns the key of the row created for this object.
        return rowIndex;
    }

    /**
     * Batch form of insert: looks up the table and column info once, then applies the same
     * per-object rules to each element. A duplicate id throws partway through, after the earlier
     * objects of the iterator have been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Dialog.class);
        long tableNativePtr = table.getNativePtr();
        DialogColumnInfo columnInfo = (DialogColumnInfo) realm.getSchema().getColumnInfo(Dialog.class);
        long pkColumnKey = columnInfo.idColKey;
        Dialog object = null;
        while (objects.hasNext()) {
            object = (Dialog) objects.next();
            // Objects already written in this batch, or reached earlier as links, are skipped so
            // each source object yields at most one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A managed object from the same path is recorded with its existing key, so later
                // links to it resolve without another write.
                if(proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface proxyDialog = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) object;
            Integer primaryKeyValue = proxyDialog.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, proxyDialog.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, proxyDialog.realmGet$id());
            } else {
                // Same duplicate rule as single insert: an existing id aborts the batch at this
                // object.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Integer realmGet$companionId = proxyDialog.realmGet$companionId();
            if (realmGet$companionId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.companionIdColKey, rowIndex, realmGet$companionId, false);
            }
            String realmGet$companionName = proxyDialog.realmGet$companionName();
            if (realmGet$companionName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companionNameColKey, rowIndex, realmGet$companionName, false);
            }
            String realmGet$email = proxyDialog.realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            }
            String realmGet$avatar = proxyDialog.realmGet$avatar();
            if (realmGet$avatar != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
            }
            Integer realmGet$propertyId = proxyDialog.realmGet$propertyId();
            if (realmGet$propertyId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.propertyIdColKey, rowIndex, realmGet$propertyId, false);
            }
            String realmGet$propertyAddress = proxyDialog.realmGet$propertyAddress();
            if (realmGet$propertyAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.propertyAddressColKey, rowIndex, realmGet$propertyAddress, false);
            }
            Date realmGet$lastMessageTime = proxyDialog.realmGet$lastMessageTime();
            if (realmGet$lastMessageTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastMessageTimeColKey, rowIndex, realmGet$lastMessageTime.getTime(), false);
            }
            Long realmGet$price = proxyDialog.realmGet$price();
            if (realmGet$price != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
            }
            String realmGet$phone = proxyDialog.realmGet$phone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, rowIndex, realmGet$phone, false);
            }
            String realmGet$author = proxyDialog.realmGet$author();
            if (realmGet$author != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.authorColKey, rowIndex, realmGet$author, false);
            }
            String realmGet$type = proxyDialog.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            }
            String realmGet$message = proxyDialog.realmGet$message();
            if (realmGet$message != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
            }

            RealmList<DialogMessage> messagesList = proxyDialog.realmGet$messages();
            if (messagesList != null) {
                OsList messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.messagesColKey);
                for (DialogMessage messagesItem : messagesList) {
                    Long cacheItemIndexmessages = cache.get(messagesItem);
                    if (cacheItemIndexmessages == null) {
                        cacheItemIndexmessages = com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insert(realm, messagesItem, cache);
                    }
                    messagesOsList.addRow(cacheItemIndexmessages);
                }
            }

            Boolean realmGet$isRead = proxyDialog.realmGet$isRead();
            if (realmGet$isRead != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadColKey, rowIndex, realmGet$isRead, false);
            }

            CIColor avatarColorObj = proxyDialog.realmGet$avatarColor();
            if (avatarColorObj != null) {
                Long cacheavatarColor = cache.get(avatarColorObj);
                if (cacheavatarColor == null) {
                    cacheavatarColor = com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insert(realm, avatarColorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex, cacheavatarColor, false);
            }
            Integer realmGet$motivatedId = proxyDialog.realmGet$motivatedId();
            if (realmGet$motivatedId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.motivatedIdColKey, rowIndex, realmGet$motivatedId, false);
            }
            Boolean realmGet$isFriends = proxyDialog.realmGet$isFriends();
            if (realmGet$isFriends != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriendsColKey, rowIndex, realmGet$isFriends, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of rejected. Every
     * column is written, and a null source value clears the stored value, so the row ends up
     * matching the source exactly. Returns the row key.
     */
    public static long insertOrUpdate(Realm realm, Dialog object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Dialog.class);
        long tableNativePtr = table.getNativePtr();
        DialogColumnInfo columnInfo = (DialogColumnInfo) realm.getSchema().getColumnInfo(Dialog.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface proxyDialog = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) object;
        if (proxyDialog.realmGet$id() == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, proxyDialog.realmGet$id());
        }
        // No row with this id yet, so one is created; otherwise the found row is overwritten in
        // place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, proxyDialog.realmGet$id());
        }
        // Cached before links so cyclic references through DialogMessage or CIColor resolve to
        // this row.
        cache.put(object, rowIndex);
        // Unlike insert, the else branch writes an explicit null, so a value cleared in the source
        // also clears the stored one.
        Integer realmGet$companionId = proxyDialog.realmGet$companionId();
        if (realmGet$companionId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.companionIdColKey, rowIndex, realmGet$companionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companionIdColKey, rowIndex, false);
        }
        String realmGet$companionName = proxyDialog.realmGet$companionName();
        if (realmGet$companionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companionNameColKey, rowIndex, realmGet$companionName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companionNameColKey, rowIndex, false);
        }
        String realmGet$email = proxyDialog.realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
        }
        String realmGet$avatar = proxyDialog.realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, rowIndex, false);
        }
        Integer realmGet$propertyId = proxyDialog.realmGet$propertyId();
        if (realmGet$propertyId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.propertyIdColKey, rowIndex, realmGet$propertyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.propertyIdColKey, rowIndex, false);
        }
        String realmGet$propertyAddress = proxyDialog.realmGet$propertyAddress();
        if (realmGet$propertyAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.propertyAddressColKey, rowIndex, realmGet$propertyAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.propertyAddressColKey, rowIndex, false);
        }
        Date realmGet$lastMessageTime = proxyDialog.realmGet$lastMessageTime();
        if (realmGet$lastMessageTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastMessageTimeColKey, rowIndex, realmGet$lastMessageTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastMessageTimeColKey, rowIndex, false);
        }
        Long realmGet$price = proxyDialog.realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceColKey, rowIndex, false);
        }
        String realmGet$phone = proxyDialog.realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneColKey, rowIndex, false);
        }
        String realmGet$author = proxyDialog.realmGet$author();
        if (realmGet$author != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorColKey, rowIndex, realmGet$author, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.authorColKey, rowIndex, false);
        }
        String realmGet$type = proxyDialog.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }
        String realmGet$message = proxyDialog.realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageColKey, rowIndex, false);
        }

        // The row may already hold links when it is being updated, so the existing list length
        // decides between replacing in place and rebuilding.
        OsList messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.messagesColKey);
        RealmList<DialogMessage> messagesList = proxyDialog.realmGet$messages();
        // Equal lengths: links are replaced position by position. Example: stored [a,b] and source
        // [b,c] give setRow(0,b) and setRow(1,c).
        if (messagesList != null && messagesList.size() == messagesOsList.size()) {
            // For lists of equal lengths, set each element in place instead of clearing the list first.
            int objectCount = messagesList.size();
            for (int i = 0; i < objectCount; i++) {
                DialogMessage messagesItem = messagesList.get(i);
                Long cacheItemIndexmessages = cache.get(messagesItem);
                if (cacheItemIndexmessages == null) {
                    cacheItemIndexmessages = com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insertOrUpdate(realm, messagesItem, cache);
                }
                messagesOsList.setRow(i, cacheItemIndexmessages);
            }
        } else {
            // Otherwise, clear the list first and then add all elements from the input list again.
            messagesOsList.removeAll();
            if (messagesList != null) {
                for (DialogMessage messagesItem : messagesList) {
                    Long cacheItemIndexmessages = cache.get(messagesItem);
                    if (cacheItemIndexmessages == null) {
                        cacheItemIndexmessages = com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insertOrUpdate(realm, messagesItem, cache);
                    }
                    messagesOsList.addRow(cacheItemIndexmessages);
                }
            }
        }

        Boolean realmGet$isRead = proxyDialog.realmGet$isRead();
        if (realmGet$isRead != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadColKey, rowIndex, realmGet$isRead, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isReadColKey, rowIndex, false);
        }

        CIColor avatarColorObj = proxyDialog.realmGet$avatarColor();
        if (avatarColorObj != null) {
            Long cacheavatarColor = cache.get(avatarColorObj);
            if (cacheavatarColor == null) {
                cacheavatarColor = com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insertOrUpdate(realm, avatarColorObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex, cacheavatarColor, false);
        } else {
            // A null source link also removes any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex);
        }
        Integer realmGet$motivatedId = proxyDialog.realmGet$motivatedId();
        if (realmGet$motivatedId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.motivatedIdColKey, rowIndex, realmGet$motivatedId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.motivatedIdColKey, rowIndex, false);
        }
        Boolean realmGet$isFriends = proxyDialog.realmGet$isFriends();
        if (realmGet$isFriends != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriendsColKey, rowIndex, realmGet$isFriends, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isFriendsColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: table and column info are looked up once, and every element is
     * written or overwritten by id with the same rules as the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Dialog.class);
        long tableNativePtr = table.getNativePtr();
        DialogColumnInfo columnInfo = (DialogColumnInfo) realm.getSchema().getColumnInfo(Dialog.class);
        long pkColumnKey = columnInfo.idColKey;
        Dialog object = null;
        while (objects.hasNext()) {
            object = (Dialog) objects.next();
            // Objects already handled in this batch, directly or as links, are skipped, so each
            // source object is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if(proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface proxyDialog = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) object;
            if (proxyDialog.realmGet$id() == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, proxyDialog.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, proxyDialog.realmGet$id());
            }
            cache.put(object, rowIndex);
            Integer realmGet$companionId = proxyDialog.realmGet$companionId();
            if (realmGet$companionId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.companionIdColKey, rowIndex, realmGet$companionId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.companionIdColKey, rowIndex, false);
            }
            String realmGet$companionName = proxyDialog.realmGet$companionName();
            if (realmGet$companionName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companionNameColKey, rowIndex, realmGet$companionName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.companionNameColKey, rowIndex, false);
            }
            String realmGet$email = proxyDialog.realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
            }
            String realmGet$avatar = proxyDialog.realmGet$avatar();
            if (realmGet$avatar != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, rowIndex, false);
            }
            Integer realmGet$propertyId = proxyDialog.realmGet$propertyId();
            if (realmGet$propertyId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.propertyIdColKey, rowIndex, realmGet$propertyId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.propertyIdColKey, rowIndex, false);
            }
            String realmGet$propertyAddress = proxyDialog.realmGet$propertyAddress();
            if (realmGet$propertyAddress != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.propertyAddressColKey, rowIndex, realmGet$propertyAddress, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.propertyAddressColKey, rowIndex, false);
            }
            Date realmGet$lastMessageTime = proxyDialog.realmGet$lastMessageTime();
            if (realmGet$lastMessageTime != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastMessageTimeColKey, rowIndex, realmGet$lastMessageTime.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastMessageTimeColKey, rowIndex, false);
            }
            Long realmGet$price = proxyDialog.realmGet$price();
            if (realmGet$price != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.priceColKey, rowIndex, realmGet$price, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.priceColKey, rowIndex, false);
            }
            String realmGet$phone = proxyDialog.realmGet$phone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, rowIndex, realmGet$phone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneColKey, rowIndex, false);
            }
            String realmGet$author = proxyDialog.realmGet$author();
            if (realmGet$author != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.authorColKey, rowIndex, realmGet$author, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.authorColKey, rowIndex, false);
            }
            String realmGet$type = proxyDialog.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
            }
            String realmGet$message = proxyDialog.realmGet$message();
            if (realmGet$message != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageColKey, rowIndex, false);
            }

            OsList messagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.messagesColKey);
            RealmList<DialogMessage> messagesList = proxyDialog.realmGet$messages();
            if (messagesList != null && messagesList.size() == messagesOsList.size()) {
                int objectCount = messagesList.size();
                for (int i = 0; i < objectCount; i++) {
                    DialogMessage messagesItem = messagesList.get(i);
                    Long cacheItemIndexmessages = cache.get(messagesItem);
                    if (cacheItemIndexmessages == null) {
                        cacheItemIndexmessages = com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insertOrUpdate(realm, messagesItem, cache);
                    }
                    messagesOsList.setRow(i, cacheItemIndexmessages);
                }
            } else {
                messagesOsList.removeAll();
                if (messagesList != null) {
                    for (DialogMessage messagesItem : messagesList) {
                        Long cacheItemIndexmessages = cache.get(messagesItem);
                        if (cacheItemIndexmessages == null) {
                            cacheItemIndexmessages = com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insertOrUpdate(realm, messagesItem, cache);
                        }
                        messagesOsList.addRow(cacheItemIndexmessages);
                    }
                }
            }

            Boolean realmGet$isRead = proxyDialog.realmGet$isRead();
            if (realmGet$isRead != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadColKey, rowIndex, realmGet$isRead, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isReadColKey, rowIndex, false);
            }

            CIColor avatarColorObj = proxyDialog.realmGet$avatarColor();
            if (avatarColorObj != null) {
                Long cacheavatarColor = cache.get(avatarColorObj);
                if (cacheavatarColor == null) {
                    cacheavatarColor = com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insertOrUpdate(realm, avatarColorObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex, cacheavatarColor, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex);
            }
            Integer realmGet$motivatedId = proxyDialog.realmGet$motivatedId();
            if (realmGet$motivatedId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.motivatedIdColKey, rowIndex, realmGet$motivatedId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.motivatedIdColKey, rowIndex, false);
            }
            Boolean realmGet$isFriends = proxyDialog.realmGet$isFriends();
            if (realmGet$isFriends != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriendsColKey, rowIndex, realmGet$isFriends, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isFriendsColKey, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed Dialog into plain objects, following links until maxDepth. A null input, or
     * a depth beyond maxDepth, gives null. The cache maps each managed object to its copy and the
     * smallest depth it was reached at, so shared objects keep a single copy and an object reached
     * again at a shallower depth is filled further.
     */
    public static Dialog createDetachedCopy(Dialog realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: maxDepth 0 with currentDepth 0 copies all scalars, sets messages to null and
        // asks the CIColor proxy for depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Keyed by the managed object, so the same row reached twice through different paths maps
        // to one plain copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Dialog unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Dialog();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached again at the same or a greater depth: the existing copy already holds at
                // least as many levels, so it is returned as is.
                return (Dialog)cachedObject.object;
            }
            // Reached at a smaller depth than before, for example first at depth 2 and now at
            // depth 1. The same instance is refilled so links cut off last time can now go one
            // level deeper, and minDepth is lowered to 1.
            unmanagedObject = (Dialog)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface unmanagedCopy = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) unmanagedObject;
        com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface realmSource = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of companionId
        unmanagedCopy.realmSet$companionId(realmSource.realmGet$companionId());

        // Deep copy of companionName
        unmanagedCopy.realmSet$companionName(realmSource.realmGet$companionName());

        // Deep copy of email
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());

        // Deep copy of avatar
        unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());

        // Deep copy of propertyId
        unmanagedCopy.realmSet$propertyId(realmSource.realmGet$propertyId());

        // Deep copy of propertyAddress
        unmanagedCopy.realmSet$propertyAddress(realmSource.realmGet$propertyAddress());

        // Deep copy of lastMessageTime
        unmanagedCopy.realmSet$lastMessageTime(realmSource.realmGet$lastMessageTime());

        // Deep copy of price
        unmanagedCopy.realmSet$price(realmSource.realmGet$price());

        // Deep copy of phone
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());

        // Deep copy of author
        unmanagedCopy.realmSet$author(realmSource.realmGet$author());

        // Deep copy of type
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        // Deep copy of message
        unmanagedCopy.realmSet$message(realmSource.realmGet$message());

        // Deep copy of messages
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than an empty list, so a caller
            // can tell "not loaded" from "no messages".
            unmanagedCopy.realmSet$messages(null);
        } else {
            RealmList<DialogMessage> managedmessagesList = realmSource.realmGet$messages();
            RealmList<DialogMessage> unmanagedmessagesList = new RealmList<DialogMessage>();
            unmanagedCopy.realmSet$messages(unmanagedmessagesList);
            // Each message is copied one level deeper, sharing the same cache so messages linked
            // from several places stay one object.
            int nextDepth = currentDepth + 1;
            int size = managedmessagesList.size();
            for (int i = 0; i < size; i++) {
                // Elements come back in the managed list's order, one plain copy per element.
                DialogMessage item = io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.createDetachedCopy(managedmessagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedmessagesList.add(item);
            }
        }

        // Deep copy of isRead
        unmanagedCopy.realmSet$isRead(realmSource.realmGet$isRead());

        // Deep copy of avatarColor
        unmanagedCopy.realmSet$avatarColor(io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.createDetachedCopy(realmSource.realmGet$avatarColor(), currentDepth + 1, maxDepth, cache));

        // Deep copy of motivatedId
        unmanagedCopy.realmSet$motivatedId(realmSource.realmGet$motivatedId());

        // Deep copy of isFriends
        unmanagedCopy.realmSet$isFriends(realmSource.realmGet$isFriends());

        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value of newObject in one builder write,
     * links included. Linked objects are copied or updated with update forced to true, and a null
     * source list becomes an empty list. Returns the same proxy that was passed in.
     */
    static Dialog update(Realm realm, DialogColumnInfo columnInfo, Dialog realmObject, Dialog newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface realmObjectTarget = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) realmObject;
        com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface realmObjectSource = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxyInterface) newObject;
        Table table = realm.getTable(Dialog.class);
        // All columns, the id included, are gathered first and applied together by
        // updateExistingTopLevelObject at the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.companionIdColKey, realmObjectSource.realmGet$companionId());
        builder.addString(columnInfo.companionNameColKey, realmObjectSource.realmGet$companionName());
        builder.addString(columnInfo.emailColKey, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.avatarColKey, realmObjectSource.realmGet$avatar());
        builder.addInteger(columnInfo.propertyIdColKey, realmObjectSource.realmGet$propertyId());
        builder.addString(columnInfo.propertyAddressColKey, realmObjectSource.realmGet$propertyAddress());
        builder.addDate(columnInfo.lastMessageTimeColKey, realmObjectSource.realmGet$lastMessageTime());
        builder.addInteger(columnInfo.priceColKey, realmObjectSource.realmGet$price());
        builder.addString(columnInfo.phoneColKey, realmObjectSource.realmGet$phone());
        builder.addString(columnInfo.authorColKey, realmObjectSource.realmGet$author());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.messageColKey, realmObjectSource.realmGet$message());

        RealmList<DialogMessage> messagesList = realmObjectSource.realmGet$messages();
        if (messagesList != null) {
            // A new list of managed elements is built and handed to the builder, which replaces
            // the row's whole list with it.
            RealmList<DialogMessage> messagesRealmList = new RealmList<DialogMessage>();
            for (int i = 0; i < messagesList.size(); i++) {
                DialogMessage messagesItem = messagesList.get(i);
                DialogMessage cachemessages = (DialogMessage) cache.get(messagesItem);
                if (cachemessages != null) {
                    messagesRealmList.add(cachemessages);
                } else {
                    // update is passed as true here whatever the caller asked for, so a linked
                    // message with a known id updates its row.
                    messagesRealmList.add(com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.copyOrUpdate(realm, (com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.DialogMessageColumnInfo) realm.getSchema().getColumnInfo(DialogMessage.class), messagesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.messagesColKey, messagesRealmList);
        } else {
            // A null source list still writes an empty list, removing any links the row had
            // before.
            builder.addObjectList(columnInfo.messagesColKey, new RealmList<DialogMessage>());
        }

        builder.addBoolean(columnInfo.isReadColKey, realmObjectSource.realmGet$isRead());

        CIColor avatarColorObj = realmObjectSource.realmGet$avatarColor();
        if (avatarColorObj == null) {
            // A null source link is written as null, clearing the existing link.
            builder.addNull(columnInfo.avatarColorColKey);
        } else {
            CIColor cacheavatarColor = (CIColor) cache.get(avatarColorObj);
            if (cacheavatarColor != null) {
                builder.addObject(columnInfo.avatarColorColKey, cacheavatarColor);
            } else {
                builder.addObject(columnInfo.avatarColorColKey, io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.copyOrUpdate(realm, (com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.CIColorColumnInfo) realm.getSchema().getColumnInfo(CIColor.class), avatarColorObj, true, cache, flags));
            }
        }

        builder.addInteger(columnInfo.motivatedIdColKey, realmObjectSource.realmGet$motivatedId());
        builder.addBoolean(columnInfo.isFriendsColKey, realmObjectSource.realmGet$isFriends());

        // Applies all gathered values to the existing row that has the id given to the builder.
        builder.updateExistingTopLevelObject();
        // realmObject is the proxy from copyOrUpdate and is already bound to the updated row.
        return (Dialog)realmObject;
    }

    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        // Checked first, so a proxy on a deleted row or a closed realm prints "Invalid object"
        // instead of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each property is printed as {name:value} with "null" for nulls. Example: "Dialog =
        // proxy[{id:5},{companionId:null},...]".
        StringBuilder stringBuilder = new StringBuilder("Dialog = proxy[");
        {
            stringBuilder.append("{id:");
            stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{companionId:");
            stringBuilder.append(realmGet$companionId() != null ? realmGet$companionId() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{companionName:");
            stringBuilder.append(realmGet$companionName() != null ? realmGet$companionName() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{email:");
            stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{avatar:");
            stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{propertyId:");
            stringBuilder.append(realmGet$propertyId() != null ? realmGet$propertyId() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{propertyAddress:");
            stringBuilder.append(realmGet$propertyAddress() != null ? realmGet$propertyAddress() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{lastMessageTime:");
            stringBuilder.append(realmGet$lastMessageTime() != null ? realmGet$lastMessageTime() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{price:");
            stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{phone:");
            stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{author:");
            stringBuilder.append(realmGet$author() != null ? realmGet$author() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{type:");
            stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{message:");
            stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{messages:");
            // Only the list size is printed, not the messages themselves. Example: three links
            // print "RealmList<DialogMessage>[3]".
            stringBuilder.append("RealmList<DialogMessage>[").append(realmGet$messages().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isRead:");
            stringBuilder.append(realmGet$isRead() != null ? realmGet$isRead() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{avatarColor:");
            // Only the type name is printed for a present link, not its contents.
            stringBuilder.append(realmGet$avatarColor() != null ? "CIColor" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{motivatedId:");
            stringBuilder.append(realmGet$motivatedId() != null ? realmGet$motivatedId() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{isFriends:");
            stringBuilder.append(realmGet$isFriends() != null ? realmGet$isFriends() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the binding so other code can read this proxy's realm and row key, as
        // copyOrUpdate, insert and equals do.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses the realm path, the table name and the row key, so proxies bound to the
        // same row hash alike, matching equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. Example: key 0x100000002 gives 2 ^ 1 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits; all other comparisons need both proxies to be bound.
        if (this == o) return true;
        // getClass equality means a plain Dialog is never equal to a proxy, even with the same
        // field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_daltevex_connectedinvestors_model_realm_DialogRealmProxy aDialog = (com_daltevex_connectedinvestors_model_realm_DialogRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDialog.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy on the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different snapshot versions compare unequal even for the same row, while
        // hashCode ignores the version; equal objects still share a hash.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDialog.proxyState.getRow$realm().getTable().getName();
        // Same path and version, but a different table, means a different object.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally the row keys must match; this is the value that identifies the row within its
        // table.
        if (proxyState.getRow$realm().getObjectKey() != aDialog.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}

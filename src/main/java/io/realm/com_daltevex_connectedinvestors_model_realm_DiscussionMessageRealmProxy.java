/*
 * Maps the DiscussionMessage model onto one row of a Realm table. Each realmGet$/realmSet$
 * accessor reads or writes a single column of the row held in proxyState, using column keys
 * resolved once into DiscussionMessageColumnInfo. Static helpers move data the other way: JSON
 * objects and streams, unmanaged instances (copy, copyOrUpdate, update) and bulk native writes
 * (insert, insertOrUpdate) all find or create a row by the integer key "id", fill the other
 * fifteen columns, and hand the avatarColor link to the CIColor proxy. A caller-supplied identity
 * cache is passed through these helpers so an object met twice maps to one row, and
 * createDetachedCopy reverses the flow into plain objects up to a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;
import com.daltevex.connectedinvestors.model.realm.DiscussionMessage;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed DiscussionMessage whose state lives in the database row rather than in Java fields.
 * The constructor dereferences proxyState, so it relies on realm$injectObjectContext having
 * already bound the proxy during construction. That binding reads BaseRealm.objectContext, which
 * is why every creation site in this class calls objectContext.set just before `new` and
 * objectContext.clear after it.
 */
public class com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy extends DiscussionMessage
    implements RealmObjectProxy,
        com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface {

  /**
   * Holds the native column key of each of the sixteen persisted properties, looked up by name in
   * the "DiscussionMessage" object schema. Accessors and static helpers index rows and tables with
   * these longs instead of property names, so one instance must match the schema of the realm it
   * is used with.
   */
  static final class DiscussionMessageColumnInfo extends ColumnInfo {
    long idColKey;
    long discussionIdColKey;
    long authorColKey;
    long authorNameColKey;
    long authorFirstNameColKey;
    long authorLastNameColKey;
    long authorLocationColKey;
    long likedColKey;
    long avatarColKey;
    long createdColKey;
    long textColKey;
    long treeLeftColKey;
    long treeRightColKey;
    long levelColKey;
    long avatarColorColKey;
    long likesColKey;

    DiscussionMessageColumnInfo(OsSchemaInfo schemaInfo) {
      // The 16 passed to super sizes the base map for the sixteen addColumnDetails calls below.
      // Adding a persisted property means adding a key field, a call here, a line in
      // copy(ColumnInfo, ColumnInfo), and raising the count in createExpectedObjectSchemaInfo as
      // well.
      super(16);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DiscussionMessage");
      // The first two arguments are the Java field name and the stored column name. They are
      // identical for every property here, so renaming a column means changing both.
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.discussionIdColKey = addColumnDetails("discussionId", "discussionId", objectSchemaInfo);
      this.authorColKey = addColumnDetails("author", "author", objectSchemaInfo);
      this.authorNameColKey = addColumnDetails("authorName", "authorName", objectSchemaInfo);
      this.authorFirstNameColKey = addColumnDetails("authorFirstName", "authorFirstName", objectSchemaInfo);
      this.authorLastNameColKey = addColumnDetails("authorLastName", "authorLastName", objectSchemaInfo);
      this.authorLocationColKey = addColumnDetails("authorLocation", "authorLocation", objectSchemaInfo);
      this.likedColKey = addColumnDetails("liked", "liked", objectSchemaInfo);
      this.avatarColKey = addColumnDetails("avatar", "avatar", objectSchemaInfo);
      this.createdColKey = addColumnDetails("created", "created", objectSchemaInfo);
      this.textColKey = addColumnDetails("text", "text", objectSchemaInfo);
      this.treeLeftColKey = addColumnDetails("treeLeft", "treeLeft", objectSchemaInfo);
      this.treeRightColKey = addColumnDetails("treeRight", "treeRight", objectSchemaInfo);
      this.levelColKey = addColumnDetails("level", "level", objectSchemaInfo);
      this.avatarColorColKey = addColumnDetails("avatarColor", "avatarColor", objectSchemaInfo);
      this.likesColKey = addColumnDetails("likes", "likes", objectSchemaInfo);
    }

    /**
     * Copy constructor. super(src, mutable) copies the base-class state with the requested
     * mutability, and copy(src, this) then fills the sixteen key fields the base class does not
     * know about.
     */
    DiscussionMessageColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new DiscussionMessageColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final DiscussionMessageColumnInfo src = (DiscussionMessageColumnInfo) rawSrc;
      final DiscussionMessageColumnInfo dst = (DiscussionMessageColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.discussionIdColKey = src.discussionIdColKey;
      dst.authorColKey = src.authorColKey;
      dst.authorNameColKey = src.authorNameColKey;
      dst.authorFirstNameColKey = src.authorFirstNameColKey;
      dst.authorLastNameColKey = src.authorLastNameColKey;
      dst.authorLocationColKey = src.authorLocationColKey;
      dst.likedColKey = src.likedColKey;
      dst.avatarColKey = src.avatarColKey;
      dst.createdColKey = src.createdColKey;
      dst.textColKey = src.textColKey;
      dst.treeLeftColKey = src.treeLeftColKey;
      dst.treeRightColKey = src.treeRightColKey;
      dst.levelColKey = src.levelColKey;
      dst.avatarColorColKey = src.avatarColorColKey;
      dst.likesColKey = src.likesColKey;
    }
  }

  private static final String NO_ALIAS = "";
  /**
   * Built once when the class is initialised and returned unchanged by
   * getExpectedObjectSchemaInfo, so all callers share one schema description.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both fields are set only by realm$injectObjectContext and stay null until it runs. Every
   * accessor, hashCode and equals dereference them without a null check.
   */
  private DiscussionMessageColumnInfo columnInfo;
  private ProxyState<DiscussionMessage> proxyState;

  com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // The early return makes injection happen only once, so a second call keeps the first realm
    // and row binding.
    if (this.proxyState != null) {
      return;
    }
    // The context was filled by the creating code (newProxyInstance, copyOrUpdate,
    // createOrUpdateUsingJsonObject or realm.get) just before construction, and it supplies the
    // realm, the row and the column keys this proxy will use for its whole life.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (DiscussionMessageColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<DiscussionMessage>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // acceptDefaultValue decides whether setters that run while the object is still under
    // construction write to the row. excludeFields lists link properties the caller will set
    // itself afterwards, which realmSet$avatarColor checks.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public Integer realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  public void realmSet$id(Integer value) {
    // While the proxy is being constructed, the row already carries the key it was created with,
    // so a value assigned to id by the model during construction is dropped silently rather than
    // rejected.
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key field if defined should be ignored
      return;
    }

    // The primary key cannot be changed once the object exists.
    proxyState.getRealm$realm().checkIfValid();
    // Outside construction every call throws, even one passing the current value, because the
    // primary key locates the row in all the lookups below. checkIfValid runs first, so a call on
    // an unusable realm fails with that error instead.
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public Integer realmGet$discussionId() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.discussionIdColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.discussionIdColKey);
  }

  /**
   * Setter pattern shared by the scalar fields. During construction with acceptDefaultValue false,
   * the value is dropped and the row keeps what it was created with. With it true, the write goes
   * through the Table by object key, and the final true argument marks it as a default-value
   * write. After construction, writes go directly to the row. A null value becomes setNull, which
   * is allowed because no property is marked required in the schema.
   */
  public void realmSet$discussionId(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.discussionIdColKey, row.getObjectKey(), true);
      } else {
        // The Integer is unboxed and widened to long for storage. For example, 42 is stored as 42L
        // and read back as Integer 42 by realmGet$discussionId.
        row.getTable().setLong(columnInfo.discussionIdColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.discussionIdColKey);
      } else {
        proxyState.getRow$realm().setLong(columnInfo.discussionIdColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  public Integer realmGet$author() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.authorColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.authorColKey);
  }

  /**
   * Same construction and managed branches as realmSet$discussionId, writing the author column
   * with setLong.
   */
  public void realmSet$author(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.authorColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.authorColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.authorColKey);
      } else {
        proxyState.getRow$realm().setLong(columnInfo.authorColKey, value);
      }
    }
  }

  /**
   * Returned as it is, with no isNull test like the numeric getters. What a null cell yields is
   * left to Row.getString.
   */
  public String realmGet$authorName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.authorNameColKey);
  }

  /**
   * String setter. A null clears the column through setNull and any other value, including an
   * empty string, is stored with setString.
   */
  public void realmSet$authorName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.authorNameColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.authorNameColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.authorNameColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.authorNameColKey, value);
      }
    }
  }

  /**
   * Same direct string read as realmGet$authorName, on the authorFirstName column.
   */
  public String realmGet$authorFirstName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.authorFirstNameColKey);
  }

  public void realmSet$authorFirstName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.authorFirstNameColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.authorFirstNameColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.authorFirstNameColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.authorFirstNameColKey, value);
      }
    }
  }

  /**
   * Same direct string read as realmGet$authorName, on the authorLastName column.
   */
  public String realmGet$authorLastName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.authorLastNameColKey);
  }

  public void realmSet$authorLastName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.authorLastNameColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.authorLastNameColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.authorLastNameColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.authorLastNameColKey, value);
      }
    }
  }

  /**
   * Same direct string read as realmGet$authorName, on the authorLocation column.
   */
  public String realmGet$authorLocation() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.authorLocationColKey);
  }

  public void realmSet$authorLocation(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.authorLocationColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.authorLocationColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.authorLocationColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.authorLocationColKey, value);
      }
    }
  }

  /**
   * Uses the Boolean wrapper so that an empty cell can come back as null rather than false. The
   * cast unboxes getBoolean's result before it is boxed again on return.
   */
  public Boolean realmGet$liked() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.likedColKey)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.likedColKey);
  }

  /**
   * Boolean counterpart of the setter pattern. A non-null value is unboxed for setBoolean, and
   * null clears the column.
   */
  public void realmSet$liked(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.likedColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setBoolean(columnInfo.likedColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.likedColKey);
      } else {
        proxyState.getRow$realm().setBoolean(columnInfo.likedColKey, value);
      }
    }
  }

  /**
   * Same direct string read as realmGet$authorName, on the avatar column.
   */
  public String realmGet$avatar() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.avatarColKey);
  }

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
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.avatarColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.avatarColKey, value);
      }
    }
  }

  /**
   * The column has DATE type in the schema. An empty cell returns null, and otherwise getDate
   * rebuilds a java.util.Date from the stored timestamp.
   */
  public Date realmGet$created() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.createdColKey)) {
      return null;
    }
    return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createdColKey);
  }

  /**
   * Date setter. The managed branch hands the Date to setDate, and insert and insertOrUpdate store
   * the same column through nativeSetTimestamp with getTime(), that is, milliseconds since the
   * epoch.
   */
  public void realmSet$created(Date value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.createdColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setDate(columnInfo.createdColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.createdColKey);
      } else {
        proxyState.getRow$realm().setDate(columnInfo.createdColKey, value);
      }
    }
  }

  /**
   * Same direct string read as realmGet$authorName, on the text column.
   */
  public String realmGet$text() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.textColKey);
  }

  public void realmSet$text(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.textColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.textColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.textColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.textColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  public Integer realmGet$treeLeft() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.treeLeftColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.treeLeftColKey);
  }

  public void realmSet$treeLeft(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.treeLeftColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.treeLeftColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.treeLeftColKey);
      } else {
        proxyState.getRow$realm().setLong(columnInfo.treeLeftColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  public Integer realmGet$treeRight() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.treeRightColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.treeRightColKey);
  }

  public void realmSet$treeRight(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.treeRightColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.treeRightColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.treeRightColKey);
      } else {
        proxyState.getRow$realm().setLong(columnInfo.treeRightColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  public Integer realmGet$level() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.levelColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.levelColKey);
  }

  public void realmSet$level(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.levelColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.levelColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.levelColKey);
      } else {
        proxyState.getRow$realm().setLong(columnInfo.levelColKey, value);
      }
    }
  }

  public CIColor realmGet$avatarColor() {
    proxyState.getRealm$realm().checkIfValid();
    // A link column is tested with isNullLink, not isNull. Otherwise realm.get builds a CIColor
    // proxy for the linked object key with acceptDefaultValue false and no excluded fields, so
    // each call returns a new proxy over the same linked row.
    if (proxyState.getRow$realm().isNullLink(columnInfo.avatarColorColKey)) {
      return null;
    }
    return proxyState.getRealm$realm().get(CIColor.class, proxyState.getRow$realm().getLink(columnInfo.avatarColorColKey), false, Collections.<String>emptyList());
  }

  /**
   * Link setter. The realm is cast to Realm because copyToRealm below is called on it. In the
   * managed branch, an unmanaged value is not copied first, so checkValidObject is the only check
   * before the value's own object key is read and stored in the link.
   */
  public void realmSet$avatarColor(CIColor value) {
    Realm realm = (Realm) proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Excluded link fields are set later by the caller.
      if (proxyState.getExcludeFields$realm().contains("avatarColor")) {
        return;
      }
      // During construction an unmanaged CIColor is first copied into the realm, so that the link
      // can point at a real row. The copy, not the caller's instance, is what gets linked.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.avatarColorColKey);
      } else {
        proxyState.checkValidObject(value);
        // The link stores the target's object key, taken from the target proxy's row. The final
        // true marks this as a default-value write, like the scalar setters during construction.
        row.getTable().setLink(columnInfo.avatarColorColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        // Returning here skips checkValidObject, which only applies to a non-null target.
        proxyState.getRow$realm().nullifyLink(columnInfo.avatarColorColKey);
        return;
      }
      proxyState.checkValidObject(value);
      proxyState.getRow$realm().setLink(columnInfo.avatarColorColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  @SuppressWarnings("cast")
  public Integer realmGet$likes() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.likesColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.likesColKey);
  }

  /**
   * Same construction and managed branches as realmSet$discussionId, writing the likes column.
   */
  public void realmSet$likes(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.likesColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setLong(columnInfo.likesColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.likesColKey);
      } else {
        proxyState.getRow$realm().setLong(columnInfo.likesColKey, value);
      }
    }
  }

  /**
   * Describes the schema this class expects: one object type with sixteen persisted properties and
   * no computed ones. The first boolean of addPersistedProperty is true only for id, making it the
   * primary key that every lookup below searches. The other two booleans are false for every
   * property, so all columns accept null. avatarColor is the only link, to the CIColor type.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DiscussionMessage", false, 16, 0);
    builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, false);
    builder.addPersistedProperty("", "discussionId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "author", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "authorName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "authorFirstName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "authorLastName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "authorLocation", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "liked", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("", "avatar", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "created", RealmFieldType.DATE, false, false, false);
    builder.addPersistedProperty("", "text", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "treeLeft", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "treeRight", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("", "level", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedLinkProperty("", "avatarColor", RealmFieldType.OBJECT, "CIColor");
    builder.addPersistedProperty("", "likes", RealmFieldType.INTEGER, false, false, false);
    return builder.build();
  }

  /**
   * Returns the single schema description built at class initialisation, not a new one per call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves the column keys from the given schema. A ColumnInfo made from one realm's schema
   * should not be reused with a realm whose schema differs.
   */
  public static DiscussionMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new DiscussionMessageColumnInfo(schemaInfo);
  }

  /**
   * Same type name that the schema builder, the column lookup and ClassNameHelper use.
   */
  public static String getSimpleClassName() {
    return "DiscussionMessage";
  }

  /**
   * Applies a JSON object to the database and returns the managed result. With update true, an
   * existing row whose id matches is reused, so only keys present in the JSON overwrite columns
   * and absent keys leave them as they are. For example, {"id":5,"text":"hi"} against an existing
   * row 5 changes only text. With no match, or with update false, a new row is created, and a JSON
   * object without "id" throws IllegalArgumentException.
   */
  public static DiscussionMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = new ArrayList<String>(1);
    com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(DiscussionMessage.class);
      long pkColumnKey = ((DiscussionMessageColumnInfo) realm.getSchema().getColumnInfo(DiscussionMessage.class)).idColKey;
      long rowIndex = Table.NO_MATCH;
      // org.json's isNull is also true when the key is missing entirely. With update true and no
      // "id" key, this therefore searches for the row whose key is null, and the code only throws
      // for the missing key further down if that search also fails.
      if (json.isNull("id")) {
        rowIndex = table.findFirstNull(pkColumnKey);
      } else {
        rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
      }
      if (rowIndex != Table.NO_MATCH) {
        // The context is cleared in finally, so a failure while building the proxy does not leave
        // this thread's context bound to the found row for later constructions.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DiscussionMessage.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // On the create path avatarColor is excluded, so realmSet$avatarColor skips it during
      // construction. It is then set later in this method from the nested JSON.
      if (json.has("avatarColor")) {
        excludeFields.add("avatarColor");
      }
      if (json.has("id")) {
        if (json.isNull("id")) {
          // A JSON null id creates the row with a null primary key, which the column allows since
          // it is not required.
          obj = (io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy) realm.createObjectInternal(DiscussionMessage.class, null, true, excludeFields);
        } else {
          obj = (io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy) realm.createObjectInternal(DiscussionMessage.class, json.getInt("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
    // By this point construction has finished on both paths, so every setter call below takes the
    // managed branch and writes to the row immediately.
    final com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface objProxy = (com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) obj;
    // Each property follows the same three-way rule: an absent key is left alone, a JSON null
    // clears the column, and any other value is read with the matching typed getter and written.
    if (json.has("discussionId")) {
      if (json.isNull("discussionId")) {
        objProxy.realmSet$discussionId(null);
      } else {
        objProxy.realmSet$discussionId((int) json.getInt("discussionId"));
      }
    }
    if (json.has("author")) {
      if (json.isNull("author")) {
        objProxy.realmSet$author(null);
      } else {
        objProxy.realmSet$author((int) json.getInt("author"));
      }
    }
    if (json.has("authorName")) {
      if (json.isNull("authorName")) {
        objProxy.realmSet$authorName(null);
      } else {
        objProxy.realmSet$authorName((String) json.getString("authorName"));
      }
    }
    if (json.has("authorFirstName")) {
      if (json.isNull("authorFirstName")) {
        objProxy.realmSet$authorFirstName(null);
      } else {
        objProxy.realmSet$authorFirstName((String) json.getString("authorFirstName"));
      }
    }
    if (json.has("authorLastName")) {
      if (json.isNull("authorLastName")) {
        objProxy.realmSet$authorLastName(null);
      } else {
        objProxy.realmSet$authorLastName((String) json.getString("authorLastName"));
      }
    }
    if (json.has("authorLocation")) {
      if (json.isNull("authorLocation")) {
        objProxy.realmSet$authorLocation(null);
      } else {
        objProxy.realmSet$authorLocation((String) json.getString("authorLocation"));
      }
    }
    if (json.has("liked")) {
      if (json.isNull("liked")) {
        objProxy.realmSet$liked(null);
      } else {
        objProxy.realmSet$liked((boolean) json.getBoolean("liked"));
      }
    }
    if (json.has("avatar")) {
      if (json.isNull("avatar")) {
        objProxy.realmSet$avatar(null);
      } else {
        objProxy.realmSet$avatar((String) json.getString("avatar"));
      }
    }
    if (json.has("created")) {
      if (json.isNull("created")) {
        objProxy.realmSet$created(null);
      } else {
        // created accepts two shapes. A string is parsed by JsonUtils.stringToDate, and anything
        // else is read with getLong as milliseconds since the epoch. For example, 1000 becomes a
        // Date one second after 1970-01-01T00:00:00Z.
        Object timestamp = json.get("created");
        if (timestamp instanceof String) {
          objProxy.realmSet$created(JsonUtils.stringToDate((String) timestamp));
        } else {
          objProxy.realmSet$created(new Date(json.getLong("created")));
        }
      }
    }
    if (json.has("text")) {
      if (json.isNull("text")) {
        objProxy.realmSet$text(null);
      } else {
        objProxy.realmSet$text((String) json.getString("text"));
      }
    }
    if (json.has("treeLeft")) {
      if (json.isNull("treeLeft")) {
        objProxy.realmSet$treeLeft(null);
      } else {
        objProxy.realmSet$treeLeft((int) json.getInt("treeLeft"));
      }
    }
    if (json.has("treeRight")) {
      if (json.isNull("treeRight")) {
        objProxy.realmSet$treeRight(null);
      } else {
        objProxy.realmSet$treeRight((int) json.getInt("treeRight"));
      }
    }
    if (json.has("level")) {
      if (json.isNull("level")) {
        objProxy.realmSet$level(null);
      } else {
        objProxy.realmSet$level((int) json.getInt("level"));
      }
    }
    if (json.has("avatarColor")) {
      if (json.isNull("avatarColor")) {
        objProxy.realmSet$avatarColor(null);
      } else {
        // The nested object is created or updated in the same realm first, with the same update
        // flag, and the managed result is then linked. On the create path this is the only write
        // of the link, because the field was excluded during construction.
        CIColor avatarColorObj = com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("avatarColor"), update);
        objProxy.realmSet$avatarColor(avatarColorObj);
      }
    }
    if (json.has("likes")) {
      if (json.isNull("likes")) {
        objProxy.realmSet$likes(null);
      } else {
        objProxy.realmSet$likes((int) json.getInt("likes"));
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into a plain, unmanaged DiscussionMessage, then saves it
   * with copyToRealmOrUpdate. The result is always an upsert by id, with no update flag to choose.
   * Unknown names are skipped, along with any nested values they hold. A null token must be
   * consumed with skipValue before the setter runs, or the reader would remain positioned on it.
   */
  @SuppressWarnings("cast")
  public static DiscussionMessage createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // The setters called through objProxy below act on this unmanaged instance, not on a row, so
    // nothing is written to the database until the final copy.
    final DiscussionMessage obj = new DiscussionMessage();
    final com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface objProxy = (com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) obj;
    reader.beginObject();
    boolean hasId = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$id(null);
        }
        // hasId is set for a JSON null id as well, so {"id":null} passes the check below and is
        // saved under a null primary key.
        hasId = true;
      } else if (name.equals("discussionId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$discussionId((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$discussionId(null);
        }
      } else if (name.equals("author")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$author((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$author(null);
        }
      } else if (name.equals("authorName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$authorName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$authorName(null);
        }
      } else if (name.equals("authorFirstName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$authorFirstName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$authorFirstName(null);
        }
      } else if (name.equals("authorLastName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$authorLastName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$authorLastName(null);
        }
      } else if (name.equals("authorLocation")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$authorLocation((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$authorLocation(null);
        }
      } else if (name.equals("liked")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$liked((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          objProxy.realmSet$liked(null);
        }
      } else if (name.equals("avatar")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$avatar((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$avatar(null);
        }
      } else if (name.equals("created")) {
        // A NUMBER token is read as epoch milliseconds, but only values above -1 are applied. For
        // example, 0 gives the epoch and -5 leaves created unset. Any other non-null token is read
        // as a string and parsed by JsonUtils.stringToDate.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$created(null);
        } else if (reader.peek() == JsonToken.NUMBER) {
          long timestamp = reader.nextLong();
          if (timestamp > -1) {
            objProxy.realmSet$created(new Date(timestamp));
          }
        } else {
          objProxy.realmSet$created(JsonUtils.stringToDate(reader.nextString()));
        }
      } else if (name.equals("text")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$text((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$text(null);
        }
      } else if (name.equals("treeLeft")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$treeLeft((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$treeLeft(null);
        }
      } else if (name.equals("treeRight")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$treeRight((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$treeRight(null);
        }
      } else if (name.equals("level")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$level((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$level(null);
        }
      } else if (name.equals("avatarColor")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$avatarColor(null);
        } else {
          // The CIColor proxy reads the nested object from the same reader and consumes it fully,
          // so the loop resumes at the next name of this object.
          CIColor avatarColorObj = com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$avatarColor(avatarColorObj);
        }
      } else if (name.equals("likes")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$likes((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$likes(null);
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after endObject, so the whole object, unknown keys included, has been consumed
    // before a missing id is reported.
    if (!hasId) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // copyToRealmOrUpdate copies the unmanaged object and its nested color into the realm,
    // updating the row if the id already exists.
    return realm.copyToRealmOrUpdate(obj);
  }

  static com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The context is primed with the row the caller just created and with acceptDefaultValue
    // false, so the constructor binds to that row. It is cleared right after, so later
    // constructions on this thread are not bound to this row.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(DiscussionMessage.class), false, Collections.<String> emptyList());
    io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy obj = new io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed DiscussionMessage for any input. A live managed object from the same realm
   * file is returned unchanged, one from another thread throws, and frozen objects and objects
   * from other files are copied. A source already in the cache returns its earlier result. With
   * update true and a row matching the source's id, that row is overwritten by update. Otherwise
   * copy inserts a new row.
   */
  public static DiscussionMessage copyOrUpdate(Realm realm, DiscussionMessageColumnInfo columnInfo, DiscussionMessage object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // The thread check comes before the path check, so an object from another thread throws
        // even if it belongs to the same file.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (DiscussionMessage) cachedRealmObject;
    }

    DiscussionMessage realmObject = null;
    boolean canUpdate = update;
    // canUpdate drops to false when no row has the id, so an update request for a new id falls
    // through to copy and becomes an insert.
    if (canUpdate) {
      Table table = realm.getTable(DiscussionMessage.class);
      long pkColumnKey = columnInfo.idColKey;
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue == null) {
        rowIndex = table.findFirstNull(pkColumnKey);
      } else {
        rowIndex = table.findFirstLong(pkColumnKey, ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id());
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy();
          // The source is cached against the existing-row proxy before update runs, so references
          // back to this source met while updating the nested color resolve to this row.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Inserts a new row for an unmanaged source. All scalar columns, id included, are gathered in an
   * OsObjectBuilder and written in one createNewObject call. The caller's ImportFlag set is passed
   * to the builder unchanged. The link is set afterwards through the managed proxy, and a source
   * already in the cache returns its earlier copy.
   */
  public static DiscussionMessage copy(Realm realm, DiscussionMessageColumnInfo columnInfo,
      DiscussionMessage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (DiscussionMessage) cachedRealmObject;
    }

    com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface unmanagedSource = (com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) newObject;

    Table table = realm.getTable(DiscussionMessage.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.idColKey, unmanagedSource.realmGet$id());
    builder.addInteger(columnInfo.discussionIdColKey, unmanagedSource.realmGet$discussionId());
    builder.addInteger(columnInfo.authorColKey, unmanagedSource.realmGet$author());
    builder.addString(columnInfo.authorNameColKey, unmanagedSource.realmGet$authorName());
    builder.addString(columnInfo.authorFirstNameColKey, unmanagedSource.realmGet$authorFirstName());
    builder.addString(columnInfo.authorLastNameColKey, unmanagedSource.realmGet$authorLastName());
    builder.addString(columnInfo.authorLocationColKey, unmanagedSource.realmGet$authorLocation());
    builder.addBoolean(columnInfo.likedColKey, unmanagedSource.realmGet$liked());
    builder.addString(columnInfo.avatarColKey, unmanagedSource.realmGet$avatar());
    builder.addDate(columnInfo.createdColKey, unmanagedSource.realmGet$created());
    builder.addString(columnInfo.textColKey, unmanagedSource.realmGet$text());
    builder.addInteger(columnInfo.treeLeftColKey, unmanagedSource.realmGet$treeLeft());
    builder.addInteger(columnInfo.treeRightColKey, unmanagedSource.realmGet$treeRight());
    builder.addInteger(columnInfo.levelColKey, unmanagedSource.realmGet$level());
    builder.addInteger(columnInfo.likesColKey, unmanagedSource.realmGet$likes());

    // Create the underlying object and cache it before setting any object/objectlist references
    // This will allow us to break any circular dependencies by using the object cache.
    Row row = builder.createNewObject();
    // The proxy comes from newProxyInstance, so its construction has finished and
    // realmSet$avatarColor below takes the managed branch and writes the link straight to the new
    // row.
    com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy realmObjectCopy = newProxyInstance(realm, row);
    cache.put(newObject, realmObjectCopy);

    // Finally add any object fields that should be setup now (this might set more objects in cache)
    CIColor avatarColorObj = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) newObject).realmGet$avatarColor();
    if (avatarColorObj == null) {
      realmObjectCopy.realmSet$avatarColor(null);
    } else {
      // The CIColor source is looked up in the same cache first, so a color shared by several
      // messages in one copy operation is copied once and linked from each.
      CIColor cachedavatarColor = (CIColor) cache.get(avatarColorObj);
      if (cachedavatarColor != null) {
        realmObjectCopy.realmSet$avatarColor(cachedavatarColor);
      } else {
        // Otherwise the color goes through its own copyOrUpdate, using the update flag this copy
        // was called with and the column keys from the realm's schema.
        realmObjectCopy.realmSet$avatarColor(com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.copyOrUpdate(realm, (com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.CIColorColumnInfo) realm.getSchema().getColumnInfo(CIColor.class), avatarColorObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes one object directly through native table calls, without building proxies, and returns
   * its row key. A live managed object from the same file just returns its own key. This path only
   * adds new rows: a matching id throws a duplicate-key error instead of overwriting. Null fields
   * are skipped, so those columns keep whatever the new row was created with. The false argument
   * on each write marks it as not a default value.
   */
  public static long insert(Realm realm, DiscussionMessage object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(DiscussionMessage.class);
    long tableNativePtr = table.getNativePtr();
    DiscussionMessageColumnInfo columnInfo = (DiscussionMessageColumnInfo) realm.getSchema().getColumnInfo(DiscussionMessage.class);
    long pkColumnKey = columnInfo.idColKey;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id();
    // A null id searches for the row holding the null key, because a null primary key is itself a
    // value that can occur only once.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id());
    } else {
      // Inserting two objects that both have id 3 therefore throws on the second, before any of
      // its fields are written.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The source is mapped to its row key before the link is handled, so the batch insert and
    // nested inserts treat this object as already written.
    cache.put(object, rowIndex);
    Integer realmGet$discussionId = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$discussionId();
    if (realmGet$discussionId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, realmGet$discussionId, false);
    }
    Integer realmGet$author = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$author();
    if (realmGet$author != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.authorColKey, rowIndex, realmGet$author, false);
    }
    String realmGet$authorName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorName();
    if (realmGet$authorName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorNameColKey, rowIndex, realmGet$authorName, false);
    }
    String realmGet$authorFirstName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorFirstName();
    if (realmGet$authorFirstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorFirstNameColKey, rowIndex, realmGet$authorFirstName, false);
    }
    String realmGet$authorLastName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorLastName();
    if (realmGet$authorLastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorLastNameColKey, rowIndex, realmGet$authorLastName, false);
    }
    String realmGet$authorLocation = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorLocation();
    if (realmGet$authorLocation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorLocationColKey, rowIndex, realmGet$authorLocation, false);
    }
    Boolean realmGet$liked = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$liked();
    if (realmGet$liked != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.likedColKey, rowIndex, realmGet$liked, false);
    }
    String realmGet$avatar = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$avatar();
    if (realmGet$avatar != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
    }
    java.util.Date realmGet$created = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$created();
    if (realmGet$created != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
    }
    String realmGet$text = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$text();
    if (realmGet$text != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.textColKey, rowIndex, realmGet$text, false);
    }
    Integer realmGet$treeLeft = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$treeLeft();
    if (realmGet$treeLeft != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.treeLeftColKey, rowIndex, realmGet$treeLeft, false);
    }
    Integer realmGet$treeRight = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$treeRight();
    if (realmGet$treeRight != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.treeRightColKey, rowIndex, realmGet$treeRight, false);
    }
    Integer realmGet$level = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$level();
    if (realmGet$level != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.levelColKey, rowIndex, realmGet$level, false);
    }

    CIColor avatarColorObj = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$avatarColor();
    if (avatarColorObj != null) {
      // A row key already cached for this CIColor instance is reused, so a color shared by several
      // messages is inserted once. Otherwise the CIColor proxy inserts it and returns its key.
      Long cacheavatarColor = cache.get(avatarColorObj);
      if (cacheavatarColor == null) {
        cacheavatarColor = com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insert(realm, avatarColorObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex, cacheavatarColor, false);
    }

    Integer realmGet$likes = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$likes();
    if (realmGet$likes != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.likesColKey, rowIndex, realmGet$likes, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insert. The table, native pointer and column keys are fetched once for the whole
   * iterator. Objects already in the cache are skipped, so an element that appears twice is
   * written once. Live managed objects from the same file are only recorded with their existing
   * key. Every other element follows the single-object rules, including the duplicate-key error,
   * and a failure part-way leaves the earlier rows already written.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(DiscussionMessage.class);
    long tableNativePtr = table.getNativePtr();
    DiscussionMessageColumnInfo columnInfo = (DiscussionMessageColumnInfo) realm.getSchema().getColumnInfo(DiscussionMessage.class);
    long pkColumnKey = columnInfo.idColKey;
    DiscussionMessage object = null;
    while (objects.hasNext()) {
      object = (DiscussionMessage) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id());
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id());
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put(object, rowIndex);
      Integer realmGet$discussionId = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$discussionId();
      if (realmGet$discussionId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, realmGet$discussionId, false);
      }
      Integer realmGet$author = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$author();
      if (realmGet$author != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.authorColKey, rowIndex, realmGet$author, false);
      }
      String realmGet$authorName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorName();
      if (realmGet$authorName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.authorNameColKey, rowIndex, realmGet$authorName, false);
      }
      String realmGet$authorFirstName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorFirstName();
      if (realmGet$authorFirstName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.authorFirstNameColKey, rowIndex, realmGet$authorFirstName, false);
      }
      String realmGet$authorLastName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorLastName();
      if (realmGet$authorLastName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.authorLastNameColKey, rowIndex, realmGet$authorLastName, false);
      }
      String realmGet$authorLocation = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorLocation();
      if (realmGet$authorLocation != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.authorLocationColKey, rowIndex, realmGet$authorLocation, false);
      }
      Boolean realmGet$liked = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$liked();
      if (realmGet$liked != null) {
        Table.nativeSetBoolean(tableNativePtr, columnInfo.likedColKey, rowIndex, realmGet$liked, false);
      }
      String realmGet$avatar = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$avatar();
      if (realmGet$avatar != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
      }
      java.util.Date realmGet$created = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$created();
      if (realmGet$created != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
      }
      String realmGet$text = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$text();
      if (realmGet$text != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.textColKey, rowIndex, realmGet$text, false);
      }
      Integer realmGet$treeLeft = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$treeLeft();
      if (realmGet$treeLeft != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.treeLeftColKey, rowIndex, realmGet$treeLeft, false);
      }
      Integer realmGet$treeRight = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$treeRight();
      if (realmGet$treeRight != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.treeRightColKey, rowIndex, realmGet$treeRight, false);
      }
      Integer realmGet$level = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$level();
      if (realmGet$level != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.levelColKey, rowIndex, realmGet$level, false);
      }

      CIColor avatarColorObj = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$avatarColor();
      if (avatarColorObj != null) {
        Long cacheavatarColor = cache.get(avatarColorObj);
        if (cacheavatarColor == null) {
          cacheavatarColor = com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insert(realm, avatarColorObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex, cacheavatarColor, false);
      }

      Integer realmGet$likes = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$likes();
      if (realmGet$likes != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.likesColKey, rowIndex, realmGet$likes, false);
      }
    }
  }

  /**
   * Same native write path as insert, but an existing row with the same id is reused instead of
   * raising an error, and null fields are written as nulls rather than skipped. The row therefore
   * ends up matching the object exactly. For example, if row 9 holds text "a" and the object has
   * id 9 and text null, the text is cleared, where insert would have thrown.
   */
  public static long insertOrUpdate(Realm realm, DiscussionMessage object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
      }
    }
    Table table = realm.getTable(DiscussionMessage.class);
    long tableNativePtr = table.getNativePtr();
    DiscussionMessageColumnInfo columnInfo = (DiscussionMessageColumnInfo) realm.getSchema().getColumnInfo(DiscussionMessage.class);
    long pkColumnKey = columnInfo.idColKey;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id());
    }
    cache.put(object, rowIndex);
    Integer realmGet$discussionId = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$discussionId();
    if (realmGet$discussionId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, realmGet$discussionId, false);
    } else {
      // Writing null explicitly is what removes a value left from an earlier version of the row,
      // since the row may be reused rather than new.
      Table.nativeSetNull(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, false);
    }
    Integer realmGet$author = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$author();
    if (realmGet$author != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.authorColKey, rowIndex, realmGet$author, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.authorColKey, rowIndex, false);
    }
    String realmGet$authorName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorName();
    if (realmGet$authorName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorNameColKey, rowIndex, realmGet$authorName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.authorNameColKey, rowIndex, false);
    }
    String realmGet$authorFirstName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorFirstName();
    if (realmGet$authorFirstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorFirstNameColKey, rowIndex, realmGet$authorFirstName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.authorFirstNameColKey, rowIndex, false);
    }
    String realmGet$authorLastName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorLastName();
    if (realmGet$authorLastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorLastNameColKey, rowIndex, realmGet$authorLastName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.authorLastNameColKey, rowIndex, false);
    }
    String realmGet$authorLocation = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorLocation();
    if (realmGet$authorLocation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.authorLocationColKey, rowIndex, realmGet$authorLocation, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.authorLocationColKey, rowIndex, false);
    }
    Boolean realmGet$liked = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$liked();
    if (realmGet$liked != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.likedColKey, rowIndex, realmGet$liked, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.likedColKey, rowIndex, false);
    }
    String realmGet$avatar = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$avatar();
    if (realmGet$avatar != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, rowIndex, false);
    }
    java.util.Date realmGet$created = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$created();
    if (realmGet$created != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.createdColKey, rowIndex, false);
    }
    String realmGet$text = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$text();
    if (realmGet$text != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.textColKey, rowIndex, realmGet$text, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.textColKey, rowIndex, false);
    }
    Integer realmGet$treeLeft = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$treeLeft();
    if (realmGet$treeLeft != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.treeLeftColKey, rowIndex, realmGet$treeLeft, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.treeLeftColKey, rowIndex, false);
    }
    Integer realmGet$treeRight = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$treeRight();
    if (realmGet$treeRight != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.treeRightColKey, rowIndex, realmGet$treeRight, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.treeRightColKey, rowIndex, false);
    }
    Integer realmGet$level = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$level();
    if (realmGet$level != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.levelColKey, rowIndex, realmGet$level, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.levelColKey, rowIndex, false);
    }

    CIColor avatarColorObj = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$avatarColor();
    if (avatarColorObj != null) {
      Long cacheavatarColor = cache.get(avatarColorObj);
      if (cacheavatarColor == null) {
        // The nested color also goes through insertOrUpdate, so an existing CIColor row with the
        // same key is updated rather than rejected.
        cacheavatarColor = com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insertOrUpdate(realm, avatarColorObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex, cacheavatarColor, false);
    } else {
      // A null color removes any existing link, keeping the row in step with the object.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex);
    }

    Integer realmGet$likes = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$likes();
    if (realmGet$likes != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.likesColKey, rowIndex, realmGet$likes, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.likesColKey, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate. It shares the table lookups across the iterator, skips elements
   * already in the cache, and records live same-file managed objects under their own key. It then
   * upserts each remaining element with explicit nulls, exactly as the single-object version does.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(DiscussionMessage.class);
    long tableNativePtr = table.getNativePtr();
    DiscussionMessageColumnInfo columnInfo = (DiscussionMessageColumnInfo) realm.getSchema().getColumnInfo(DiscussionMessage.class);
    long pkColumnKey = columnInfo.idColKey;
    DiscussionMessage object = null;
    while (objects.hasNext()) {
      object = (DiscussionMessage) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      Object primaryKeyValue = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id());
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$id());
      }
      cache.put(object, rowIndex);
      Integer realmGet$discussionId = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$discussionId();
      if (realmGet$discussionId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, realmGet$discussionId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.discussionIdColKey, rowIndex, false);
      }
      Integer realmGet$author = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$author();
      if (realmGet$author != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.authorColKey, rowIndex, realmGet$author, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.authorColKey, rowIndex, false);
      }
      String realmGet$authorName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorName();
      if (realmGet$authorName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.authorNameColKey, rowIndex, realmGet$authorName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.authorNameColKey, rowIndex, false);
      }
      String realmGet$authorFirstName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorFirstName();
      if (realmGet$authorFirstName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.authorFirstNameColKey, rowIndex, realmGet$authorFirstName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.authorFirstNameColKey, rowIndex, false);
      }
      String realmGet$authorLastName = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorLastName();
      if (realmGet$authorLastName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.authorLastNameColKey, rowIndex, realmGet$authorLastName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.authorLastNameColKey, rowIndex, false);
      }
      String realmGet$authorLocation = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$authorLocation();
      if (realmGet$authorLocation != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.authorLocationColKey, rowIndex, realmGet$authorLocation, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.authorLocationColKey, rowIndex, false);
      }
      Boolean realmGet$liked = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$liked();
      if (realmGet$liked != null) {
        Table.nativeSetBoolean(tableNativePtr, columnInfo.likedColKey, rowIndex, realmGet$liked, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.likedColKey, rowIndex, false);
      }
      String realmGet$avatar = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$avatar();
      if (realmGet$avatar != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.avatarColKey, rowIndex, realmGet$avatar, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.avatarColKey, rowIndex, false);
      }
      java.util.Date realmGet$created = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$created();
      if (realmGet$created != null) {
        Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdColKey, rowIndex, realmGet$created.getTime(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.createdColKey, rowIndex, false);
      }
      String realmGet$text = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$text();
      if (realmGet$text != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.textColKey, rowIndex, realmGet$text, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.textColKey, rowIndex, false);
      }
      Integer realmGet$treeLeft = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$treeLeft();
      if (realmGet$treeLeft != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.treeLeftColKey, rowIndex, realmGet$treeLeft, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.treeLeftColKey, rowIndex, false);
      }
      Integer realmGet$treeRight = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$treeRight();
      if (realmGet$treeRight != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.treeRightColKey, rowIndex, realmGet$treeRight, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.treeRightColKey, rowIndex, false);
      }
      Integer realmGet$level = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$level();
      if (realmGet$level != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.levelColKey, rowIndex, realmGet$level, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.levelColKey, rowIndex, false);
      }

      CIColor avatarColorObj = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$avatarColor();
      if (avatarColorObj != null) {
        Long cacheavatarColor = cache.get(avatarColorObj);
        if (cacheavatarColor == null) {
          cacheavatarColor = com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insertOrUpdate(realm, avatarColorObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex, cacheavatarColor, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarColorColKey, rowIndex);
      }

      Integer realmGet$likes = ((com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) object).realmGet$likes();
      if (realmGet$likes != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.likesColKey, rowIndex, realmGet$likes, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.likesColKey, rowIndex, false);
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed object, following the avatarColor link while
   * currentDepth stays within maxDepth. For example, with maxDepth 0 the scalar fields are copied,
   * but the color is requested at depth 1, which returns null, so the copy's avatarColor is null.
   * The cache maps each managed object to its copy and to the shallowest depth at which it was
   * reached.
   */
  public static DiscussionMessage createDetachedCopy(DiscussionMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    DiscussionMessage unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new DiscussionMessage();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (DiscussionMessage)cachedObject.object;
      } else {
        unmanagedObject = (DiscussionMessage)cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface unmanagedCopy = (com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) unmanagedObject;
    com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface realmSource = (com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) realmObject;
    Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
    // This setter belongs to the unmanaged model object, so the primary-key guard in this proxy's
    // realmSet$id does not apply to the copy.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$discussionId(realmSource.realmGet$discussionId());
    unmanagedCopy.realmSet$author(realmSource.realmGet$author());
    unmanagedCopy.realmSet$authorName(realmSource.realmGet$authorName());
    unmanagedCopy.realmSet$authorFirstName(realmSource.realmGet$authorFirstName());
    unmanagedCopy.realmSet$authorLastName(realmSource.realmGet$authorLastName());
    unmanagedCopy.realmSet$authorLocation(realmSource.realmGet$authorLocation());
    unmanagedCopy.realmSet$liked(realmSource.realmGet$liked());
    unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());
    unmanagedCopy.realmSet$created(realmSource.realmGet$created());
    unmanagedCopy.realmSet$text(realmSource.realmGet$text());
    unmanagedCopy.realmSet$treeLeft(realmSource.realmGet$treeLeft());
    unmanagedCopy.realmSet$treeRight(realmSource.realmGet$treeRight());
    unmanagedCopy.realmSet$level(realmSource.realmGet$level());

    // Deep copy of avatarColor
    unmanagedCopy.realmSet$avatarColor(com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.createDetachedCopy(realmSource.realmGet$avatarColor(), currentDepth + 1, maxDepth, cache));

    unmanagedCopy.realmSet$likes(realmSource.realmGet$likes());

    return unmanagedObject;
  }

  /**
   * Overwrites the existing row behind realmObject with every field of newObject. Scalars and the
   * link are collected in an OsObjectBuilder, and updateExistingTopLevelObject applies them to the
   * row matching the id. Null fields clear their columns, and a null color clears the link. The
   * nested color goes through copyOrUpdate with update forced to true. The returned object is the
   * proxy passed in, now showing the new values.
   */
  static DiscussionMessage update(Realm realm, DiscussionMessageColumnInfo columnInfo,
      DiscussionMessage realmObject, DiscussionMessage newObject,
      Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface realmObjectTarget = (com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) realmObject;
    com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface realmObjectSource = (com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface) newObject;
    Table table = realm.getTable(DiscussionMessage.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, flags);

    // Add all non-"object reference" fields
    builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
    builder.addInteger(columnInfo.discussionIdColKey, realmObjectSource.realmGet$discussionId());
    builder.addInteger(columnInfo.authorColKey, realmObjectSource.realmGet$author());
    builder.addString(columnInfo.authorNameColKey, realmObjectSource.realmGet$authorName());
    builder.addString(columnInfo.authorFirstNameColKey, realmObjectSource.realmGet$authorFirstName());
    builder.addString(columnInfo.authorLastNameColKey, realmObjectSource.realmGet$authorLastName());
    builder.addString(columnInfo.authorLocationColKey, realmObjectSource.realmGet$authorLocation());
    builder.addBoolean(columnInfo.likedColKey, realmObjectSource.realmGet$liked());
    builder.addString(columnInfo.avatarColKey, realmObjectSource.realmGet$avatar());
    builder.addDate(columnInfo.createdColKey, realmObjectSource.realmGet$created());
    builder.addString(columnInfo.textColKey, realmObjectSource.realmGet$text());
    builder.addInteger(columnInfo.treeLeftColKey, realmObjectSource.realmGet$treeLeft());
    builder.addInteger(columnInfo.treeRightColKey, realmObjectSource.realmGet$treeRight());
    builder.addInteger(columnInfo.levelColKey, realmObjectSource.realmGet$level());

    CIColor avatarColorObj = realmObjectSource.realmGet$avatarColor();
    if (avatarColorObj == null) {
      builder.addNull(columnInfo.avatarColorColKey);
    } else {
      CIColor cachedavatarColor = (CIColor) cache.get(avatarColorObj);
      if (cachedavatarColor != null) {
        // A color already handled in this operation is linked through its cached managed copy
        // rather than being copied again.
        builder.addObject(columnInfo.avatarColorColKey, cachedavatarColor);
      } else {
        builder.addObject(columnInfo.avatarColorColKey, com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.copyOrUpdate(realm, (com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.CIColorColumnInfo) realm.getSchema().getColumnInfo(CIColor.class), avatarColorObj, true, cache, flags));
      }
    }

    builder.addInteger(columnInfo.likesColKey, realmObjectSource.realmGet$likes());

    // This call writes the collected values onto the existing row instead of creating a new one.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A deleted object or a closed realm gives a fixed text instead of reading columns that are no
    // longer available.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Produces text such as DiscussionMessage = proxy[{id:5},{discussionId:null},...]. Each getter
    // is called twice per field, once for the null test and once for the value.
    StringBuilder stringBuilder = new StringBuilder("DiscussionMessage = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{discussionId:");
    stringBuilder.append(realmGet$discussionId() != null ? realmGet$discussionId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{author:");
    stringBuilder.append(realmGet$author() != null ? realmGet$author() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{authorName:");
    stringBuilder.append(realmGet$authorName() != null ? realmGet$authorName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{authorFirstName:");
    stringBuilder.append(realmGet$authorFirstName() != null ? realmGet$authorFirstName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{authorLastName:");
    stringBuilder.append(realmGet$authorLastName() != null ? realmGet$authorLastName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{authorLocation:");
    stringBuilder.append(realmGet$authorLocation() != null ? realmGet$authorLocation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{liked:");
    stringBuilder.append(realmGet$liked() != null ? realmGet$liked() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{avatar:");
    stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{created:");
    stringBuilder.append(realmGet$created() != null ? realmGet$created() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{text:");
    stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{treeLeft:");
    stringBuilder.append(realmGet$treeLeft() != null ? realmGet$treeLeft() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{treeRight:");
    stringBuilder.append(realmGet$treeRight() != null ? realmGet$treeRight() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{level:");
    stringBuilder.append(realmGet$level() != null ? realmGet$level() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{avatarColor:");
    // The link is shown only as the type name or null, so printing never reads the linked object's
    // fields.
    stringBuilder.append(realmGet$avatarColor() != null ? "CIColor" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{likes:");
    stringBuilder.append(realmGet$likes() != null ? realmGet$likes() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Derived from the realm file path, the table name and the row's object key, so two proxies over
   * the same row in the same file hash alike. The 64-bit key is folded into 32 bits by XOR with
   * its upper half. For example, key 1 contributes 1, and key 4294967297 contributes 1 ^ 1 = 0.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Equality means the same proxy class, realm path, frozen state, realm version, table name and
   * object key. Two proxies for the same row are therefore unequal if one is frozen or they are at
   * different versions. hashCode ignores frozen state and version, which still keeps equal objects
   * hashing alike.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy aDiscussionMessage = (com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy)o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = aDiscussionMessage.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Comparing version IDs means a proxy from a snapshot taken at one version never equals a
    // proxy over the same row at another version.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aDiscussionMessage.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getObjectKey() != aDiscussionMessage.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }

  /**
   * Exposes the internal type name as a compile-time constant, matching the name used in the
   * schema builder and in getSimpleClassName.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "DiscussionMessage";
  }
}

/*
 * Routes each persistence operation for 23 model classes to static helpers on the matching proxy
 * type, and answers schema questions about the same set. Each method settles on one model class,
 * either from a Class argument or from an object, where a RealmObjectProxy instance stands for its
 * superclass. It then walks an if/else chain of exact equals tests to the matching helper, and a
 * class that matches no branch ends in the base class's missing-proxy exception. The class set,
 * schema map, name table and every chain must list the same classes, or some calls accept a class
 * that others reject.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Marks this mediator as a Realm module. The classes it serves are not discovered anywhere in this
 * code; they are the 23 written out in MODEL_CLASSES and repeated in each dispatch chain. Adding,
 * renaming or removing a model class therefore means editing every one of those places together,
 * including the name table, the schema map and the primary-key test.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of every model class this mediator accepts, built once in the static initializer
     * and never replaced. getModelClasses hands out this same object on every call, so it must
     * stay unmodifiable. Its 23 entries are the reference list that each method's chain of
     * branches mirrors one for one.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Capacity 23 equals the number of classes added below. In the usual HashMap-backed
        // HashSet, that capacity is rounded up to a table of 32 slots whose resize threshold at
        // the default 0.75 load factor is 24, so all 23 entries fit without a rehash. The local
        // set is filled completely and only wrapped afterwards, so no caller can ever see a
        // half-built set.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(23);
        // Insertion order carries no meaning: a HashSet does not keep it, so callers iterating
        // getModelClasses must not expect User to come first. The sequence only matters for
        // readability, since every chain below lists the classes in this same order, which makes
        // it easier to check that no class is missing from one of them.
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.User.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Strategy.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Property.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Photo.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Owner.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Notification.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Location.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.InterestedIn.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Group.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.GPSLocation.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Forum.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Discussion.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.DialogMessage.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Dialog.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.Coordinates.class);
        modelClasses.add(com.daltevex.connectedinvestors.model.realm.CTAButton.class);
        // The only entry outside the model.realm package. Elsewhere in this class it is still
        // identified by the bare name CIColor, so that simple name must not collide with any other
        // model class's simple name, or getClazzImpl could not tell them apart.
        modelClasses.add(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class);
        // Publishes a read-only view. The only reference to the backing HashSet is the local
        // variable, which goes out of scope here, so nothing can change the set afterwards. An add
        // or remove on the returned view throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh mutable map on every call by asking each proxy type for the object schema it
     * expects. The keys are the same 23 classes as MODEL_CLASSES, and each value comes from a
     * separate static call. A caller that mutates the returned map therefore affects only its own
     * copy, and calling this twice does all the work twice.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized for the 23 entries put below. As with the class set, the table this produces in
        // the usual implementation holds all 23 keys without resizing.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(23);
        // Each put pairs a model class with its own proxy's schema description. Pairing a class
        // with another class's proxy would still compile, because the key and the value are not
        // type-linked to each other. Any edit here must keep the class and the proxy name in step
        // by hand.
        infoMap.put(com.daltevex.connectedinvestors.model.realm.User.class, io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Strategy.class, io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class, io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class, io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Property.class, io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class, io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Photo.class, io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Owner.class, io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Notification.class, io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class, io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Location.class, io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.InterestedIn.class, io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Group.class, io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.GPSLocation.class, io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class, io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Forum.class, io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class, io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Discussion.class, io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.DialogMessage.class, io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Dialog.class, io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.Coordinates.class, io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.daltevex.connectedinvestors.model.realm.CTAButton.class, io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.getExpectedObjectSchemaInfo());
        // Last of the 23 puts. If a class were in MODEL_CLASSES but absent here, the returned map
        // would lack its schema while the other methods still accepted that class.
        infoMap.put(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class, io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned directly. Nothing else keeps a reference to it, so the caller owns
        // it outright.
        return infoMap;
    }

    /**
     * Returns the column layout for one model class by handing the schema to that class's proxy.
     * The argument must be the model class itself: the chain uses equals, so passing a proxy
     * subclass, such as the type newInstance builds, matches no branch and ends in the
     * missing-proxy exception. The schemaInfo object is passed through to the proxy helper
     * untouched.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validation from the base class runs before any branch. Whatever it rejects never reaches
        // the chain or the missing-proxy exception at its end.
        checkClass(clazz);

        // This is exact class equality, not isAssignableFrom, so the branches are disjoint. Their
        // order changes only how many comparisons run before the match, never which branch is
        // taken. For example, Property and PropertyMarker are separate branches and neither can
        // catch the other.
        if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
            // Every proxy name in this file is the model class's full package path with dots
            // replaced by underscores, followed by RealmProxy. CIColor's proxy name differs from
            // the others only because its package does.
            return io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for a class that passed the base-class check but equals none of the 23
            // listed here. The base class builds the exception, and it is thrown here rather than
            // returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the bare class name used by the rest of the mediator, as the exact
     * inverse of getClazzImpl. Each returned string is the class's simple name with no package.
     * Those strings serve as unique keys, so two model classes sharing a simple name could not
     * both be represented.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Example: passing User.class returns the string User. Passing the proxy subclass that
        // newInstance creates for User would fall through every branch to the exception below.
        if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
            return "User";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
            return "Strategy";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
            return "PropertyMarker";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
            return "PropertyInfoByAddress";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
            return "Property";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
            return "ProfileInfo";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
            return "Photo";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
            return "Owner";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
            return "Notification";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
            return "LocationPhoto";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
            return "Location";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
            return "InterestedIn";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
            return "Group";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
            return "GPSLocation";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
            return "ForumSearchItem";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
            return "Forum";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
            return "DiscussionMessage";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
            return "Discussion";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
            return "DialogMessage";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
            return "Dialog";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
            return "Coordinates";
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
            return "CTAButton";
        } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
            // The package of CIColor is dropped like every other package: only the trailing class
            // name survives, which is the form getClazzImpl expects back.
            return "CIColor";
        } else {
            // Unlike hasPrimaryKeyImpl, which returns false for an unknown class, this method
            // refuses such a class outright.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Turns a bare class name back into its model class, mirroring getSimpleClassNameImpl string
     * for string. Matching uses String.equals, so it is exact and case-sensitive: user, or User
     * with a trailing space, does not match User and ends in the missing-proxy exception. Round
     * trip example: getSimpleClassNameImpl(Dialog.class) gives Dialog, and getClazzImpl of Dialog
     * gives Dialog.class again.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Name validation from the base class runs first. A name that passes it but is not one of
        // the 23 strings below still fails at the end of the chain.
        checkClassName(className);

        // className is the receiver of equals. A null that got past the check above would
        // therefore raise NullPointerException here, not the missing-proxy exception.
        if (className.equals("User")) {
            return com.daltevex.connectedinvestors.model.realm.User.class;
        } else if (className.equals("Strategy")) {
            return com.daltevex.connectedinvestors.model.realm.Strategy.class;
        } else if (className.equals("PropertyMarker")) {
            return com.daltevex.connectedinvestors.model.realm.PropertyMarker.class;
        } else if (className.equals("PropertyInfoByAddress")) {
            return com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class;
        } else if (className.equals("Property")) {
            // Property is tested after PropertyMarker and PropertyInfoByAddress. Because equals
            // compares whole strings, the shorter name cannot match the longer ones, so this order
            // is free to change.
            return com.daltevex.connectedinvestors.model.realm.Property.class;
        } else if (className.equals("ProfileInfo")) {
            return com.daltevex.connectedinvestors.model.realm.ProfileInfo.class;
        } else if (className.equals("Photo")) {
            return com.daltevex.connectedinvestors.model.realm.Photo.class;
        } else if (className.equals("Owner")) {
            return com.daltevex.connectedinvestors.model.realm.Owner.class;
        } else if (className.equals("Notification")) {
            return com.daltevex.connectedinvestors.model.realm.Notification.class;
        } else if (className.equals("LocationPhoto")) {
            return com.daltevex.connectedinvestors.model.realm.LocationPhoto.class;
        } else if (className.equals("Location")) {
            return com.daltevex.connectedinvestors.model.realm.Location.class;
        } else if (className.equals("InterestedIn")) {
            return com.daltevex.connectedinvestors.model.realm.InterestedIn.class;
        } else if (className.equals("Group")) {
            return com.daltevex.connectedinvestors.model.realm.Group.class;
        } else if (className.equals("GPSLocation")) {
            return com.daltevex.connectedinvestors.model.realm.GPSLocation.class;
        } else if (className.equals("ForumSearchItem")) {
            return com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class;
        } else if (className.equals("Forum")) {
            return com.daltevex.connectedinvestors.model.realm.Forum.class;
        } else if (className.equals("DiscussionMessage")) {
            return com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class;
        } else if (className.equals("Discussion")) {
            return com.daltevex.connectedinvestors.model.realm.Discussion.class;
        } else if (className.equals("DialogMessage")) {
            return com.daltevex.connectedinvestors.model.realm.DialogMessage.class;
        } else if (className.equals("Dialog")) {
            // Dialog and DialogMessage share a prefix but are separate exact matches. The string
            // DialogMessage is caught by the branch just before this one, and the string Dialog
            // never equals DialogMessage.
            return com.daltevex.connectedinvestors.model.realm.Dialog.class;
        } else if (className.equals("Coordinates")) {
            return com.daltevex.connectedinvestors.model.realm.Coordinates.class;
        } else if (className.equals("CTAButton")) {
            return com.daltevex.connectedinvestors.model.realm.CTAButton.class;
        } else if (className.equals("CIColor")) {
            return com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class;
        } else {
            // The name-based overload of the base-class factory is used here, since there is no
            // Class object to report for an unknown name.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Tells whether a model class has a primary key, using isAssignableFrom instead of equals. A
     * subclass of a listed class therefore also answers true, so unlike the other methods this one
     * works when handed a proxy class of a keyed type. A class matching none of the listed types
     * returns false rather than throwing. An unknown class is therefore indistinguishable here
     * from a known class without a key.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Fifteen classes are tested: User, Strategy, Property, ProfileInfo, Notification,
        // Location, InterestedIn, Group, GPSLocation, ForumSearchItem, Forum, DiscussionMessage,
        // Discussion, DialogMessage and Dialog. The other eight model classes yield false:
        // PropertyMarker, PropertyInfoByAddress, Photo, Owner, LocationPhoto, Coordinates,
        // CTAButton and CIColor. The || chain stops at the first true test, so the order affects
        // only speed.
        return com.daltevex.connectedinvestors.model.realm.User.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.Strategy.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.Property.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.ProfileInfo.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.Notification.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.Location.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.InterestedIn.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.Group.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.GPSLocation.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.Forum.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.Discussion.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.DialogMessage.class.isAssignableFrom(clazz) || com.daltevex.connectedinvestors.model.realm.Dialog.class.isAssignableFrom(clazz);
    }

    /**
     * Creates a proxy instance that represents an existing row. The realm, row, column info,
     * default-value flag and exclude list are not passed to the proxy constructor. Instead they
     * are parked in the context object from BaseRealm.objectContext for the duration of
     * construction and cleared afterwards. The returned object is the proxy type, cast to the
     * requested model class.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and reused for both the set and the clear, so both calls act
        // on the same object even if code running during construction looks it up again.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before the proxy is constructed, so the
            // values are in place by the time the constructor runs. baseRealm arrives as Object
            // and is cast to BaseRealm here. Any other type fails with ClassCastException, and the
            // finally block still follows it with a clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Validation sits inside the try, so a rejected class still has the context cleared
            // and does not leave it holding this call's row and realm.
            checkClass(clazz);

            if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
                // clazz.cast checks that the new proxy is an instance of User and throws
                // ClassCastException otherwise; on success the caller gets the proxy typed as
                // User. Because the chain uses exact equals, the requested class must be the model
                // class; asking for a proxy class reaches the exception below.
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy());
            } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
                // Each branch constructs its proxy with no arguments. The only per-call data this
                // method supplies is what it put into the context at the top of the try.
                return clazz.cast(new io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy());
            } else {
                // Thrown from within the try, so the finally block below still clears the context
                // before the exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, whether normal return or exception. The context therefore never
            // carries one call's row, column info or exclude list into the next construction that
            // reads it.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself rather than a copy. Every caller sees the same
     * object, and any attempt to change it throws.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing one when update is true, through the
     * proxy helper for its model class. The helper also receives that class's column info from the
     * realm's schema, and gets the cache and import flags unchanged. There is no checkClass call
     * here; the only guard against an unlisted class is the exception at the end of the chain.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Worked example: a managed User proxy is a RealmObjectProxy, so its superclass User was
        // chosen above and this branch matches. A plain new User() that is not a RealmObjectProxy
        // uses getClass(), which is also User. A subclass of User that is not a proxy resolves to
        // that subclass itself, equals no branch, and reaches the exception.
        if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
            // The column info fetched from the schema is cast to the User-specific type before the
            // call. If the schema held some other ColumnInfo for User, the cast would throw
            // ClassCastException before anything is copied. The helper's result is cast back to
            // the requested type E with clazz.cast.
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.User.class), (com.daltevex.connectedinvestors.model.realm.User) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.StrategyColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Strategy.class), (com.daltevex.connectedinvestors.model.realm.Strategy) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.PropertyMarkerColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class), (com.daltevex.connectedinvestors.model.realm.PropertyMarker) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.PropertyInfoByAddressColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class), (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.PropertyColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Property.class), (com.daltevex.connectedinvestors.model.realm.Property) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.ProfileInfoColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class), (com.daltevex.connectedinvestors.model.realm.ProfileInfo) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
            // According to hasPrimaryKeyImpl, Photo has no primary key. What update means for a
            // class without one is left to the proxy helper, which receives the flag unchanged.
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.PhotoColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Photo.class), (com.daltevex.connectedinvestors.model.realm.Photo) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.OwnerColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Owner.class), (com.daltevex.connectedinvestors.model.realm.Owner) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.NotificationColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Notification.class), (com.daltevex.connectedinvestors.model.realm.Notification) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.LocationPhotoColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class), (com.daltevex.connectedinvestors.model.realm.LocationPhoto) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.LocationColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Location.class), (com.daltevex.connectedinvestors.model.realm.Location) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.InterestedInColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.InterestedIn.class), (com.daltevex.connectedinvestors.model.realm.InterestedIn) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.GroupColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Group.class), (com.daltevex.connectedinvestors.model.realm.Group) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.GPSLocationColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.GPSLocation.class), (com.daltevex.connectedinvestors.model.realm.GPSLocation) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.ForumSearchItemColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class), (com.daltevex.connectedinvestors.model.realm.ForumSearchItem) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.ForumColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Forum.class), (com.daltevex.connectedinvestors.model.realm.Forum) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.DiscussionMessageColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class), (com.daltevex.connectedinvestors.model.realm.DiscussionMessage) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.DiscussionColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Discussion.class), (com.daltevex.connectedinvestors.model.realm.Discussion) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.DialogMessageColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.DialogMessage.class), (com.daltevex.connectedinvestors.model.realm.DialogMessage) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.DialogColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Dialog.class), (com.daltevex.connectedinvestors.model.realm.Dialog) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.CoordinatesColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.Coordinates.class), (com.daltevex.connectedinvestors.model.realm.Coordinates) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.CTAButtonColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.model.realm.CTAButton.class), (com.daltevex.connectedinvestors.model.realm.CTAButton) obj, update, cache, flags));
        } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
            // As in every branch, obj is cast to the model type before the call and the result is
            // cast back with clazz.cast. E must therefore be CIColor itself.
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.copyOrUpdate(realm, (io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.CIColorColumnInfo) realm.getSchema().getColumnInfo(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class), (com.daltevex.connectedinvestors.discussionsforum.forum.CIColor) obj, update, cache, flags));
        } else {
            // Reached when the resolved class equals none of the 23 model classes. Nothing has
            // been copied or read from the schema at that point, because both happen only inside a
            // matched branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its proxy helper and returns the long that helper produces. The
     * cache map is passed straight through, so a caller making several insert calls can share one
     * map across them. The class is resolved with the same proxy-to-superclass rule as
     * copyOrUpdate, and no checkClass call comes before the chain.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Uses the raw Class type. The chain compares with equals, so the missing generic
        // parameter changes nothing at run time and avoids an unchecked cast.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
            // The long from the proxy helper is returned unchanged; this mediator neither inspects
            // nor adjusts it.
            return io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.User) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Strategy) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.PropertyMarker) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Property) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.ProfileInfo) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Photo) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Owner) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Notification) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.LocationPhoto) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Location) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.InterestedIn) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Group) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.GPSLocation) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.ForumSearchItem) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Forum) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.DiscussionMessage) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Discussion) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.DialogMessage) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Dialog) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Coordinates) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.CTAButton) object, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
            return io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insert(realm, (com.daltevex.connectedinvestors.discussionsforum.forum.CIColor) object, cache);
        } else {
            // Thrown before any insert, since the only helper calls sit inside matched branches.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection whose elements must all belong to the class of the first one. The
     * first element picks the class and is inserted on its own. The iterator, already advanced
     * past it, then goes to that class's bulk helper for the rest. The class is never re-resolved
     * for later elements.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator is used for the first element and handed on afterwards, which is what
        // keeps the first element from being inserted twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache serves the whole call, sized to the number of objects. The single-object
        // insert and the bulk insert that follows both receive it, so whatever the first call
        // records is visible to the second.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection this block is skipped: nothing is inserted and no exception is
        // thrown, not even for an unlisted class.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routine below
            object = iterator.next();
            // Only the first element's class is resolved. With a list of [User, Photo], the Photo
            // would still be handed to the User bulk helper, so callers must keep collections to a
            // single class.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // Example with [userA, userB, userC]: userA goes through this single-object insert,
            // which leaves the iterator positioned at userB.
            if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.User) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Strategy) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.PropertyMarker) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Property) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.ProfileInfo) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Photo) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Owner) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Notification) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.LocationPhoto) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Location) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.InterestedIn) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Group) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.GPSLocation) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.ForumSearchItem) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Forum) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.DiscussionMessage) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Discussion) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.DialogMessage) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Dialog) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.Coordinates) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.insert(realm, (com.daltevex.connectedinvestors.model.realm.CTAButton) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
                io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insert(realm, (com.daltevex.connectedinvestors.discussionsforum.forum.CIColor) object, cache);
            } else {
                // An unlisted first element stops the call here before anything is inserted.
                throw getMissingProxyClassException(clazz);
            }
            // With a one-element collection this test fails, and the single insert above is the
            // whole job. With three elements, the iterator still holds userB and userC for the
            // helper below.
            if (iterator.hasNext()) {
                if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
                    // The helper consumes the rest of the iterator directly. The collection itself
                    // is not passed, so elements already consumed are not revisited.
                    io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
                    io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts one object, or updates the stored one, through its proxy helper and returns the long
     * that helper produces. It calls insertOrUpdate instead of insert on the proxy. Otherwise the
     * class resolution, the cache handling and the failure for an unlisted class are the same as
     * in the single-object insert.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // A RealmObjectProxy instance resolves to its superclass, and any other object to its own
        // class. A null obj would throw NullPointerException at getClass(), because instanceof
        // yields false for null.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.User) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Strategy) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.PropertyMarker) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Property) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.ProfileInfo) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Photo) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Owner) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Notification) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.LocationPhoto) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Location) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.InterestedIn) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Group) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.GPSLocation) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.ForumSearchItem) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Forum) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.DiscussionMessage) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Discussion) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.DialogMessage) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Dialog) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Coordinates) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
            return io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.CTAButton) obj, cache);
        } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
            return io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.discussionsforum.forum.CIColor) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built like the bulk insert. The first element chooses the
     * class and goes through the single-object helper; the remaining elements then go through the
     * same class's iterator helper. All elements are expected to share the first element's class.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // This cache is shared by both helper calls below; its initial capacity is the collection
        // size.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection the method returns without touching the realm.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routine below
            object = iterator.next();
            // Resolved once from the first element and reused for both chains below.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.User) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Strategy) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.PropertyMarker) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Property) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.ProfileInfo) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Photo) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Owner) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Notification) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.LocationPhoto) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Location) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.InterestedIn) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Group) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.GPSLocation) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.ForumSearchItem) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Forum) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.DiscussionMessage) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Discussion) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.DialogMessage) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Dialog) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.Coordinates) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
                io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.model.realm.CTAButton) object, cache);
            } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
                io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insertOrUpdate(realm, (com.daltevex.connectedinvestors.discussionsforum.forum.CIColor) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // A second chain over the same 23 classes selects the iterator helper. Since clazz
            // already matched a branch above, this chain reaches the same class's branch.
            if (iterator.hasNext()) {
                if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
                    // Receives the iterator positioned after the first element, together with the
                    // same cache, so the first object is not processed twice.
                    io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
                    io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
                    io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object from a JSONObject for the requested class, leaving parsing to
     * that class's proxy helper. The update flag is forwarded as given. Any JSONException from the
     * helper propagates to the caller unchanged, since nothing here catches it. The result is cast
     * to the requested type with clazz.cast.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        // Unlike copyOrUpdate and insert, this path validates its class argument through the base
        // class before the chain.
        checkClass(clazz);

        // Here clazz is the caller's requested type, not derived from an object, so it must be the
        // model class itself; a proxy class equals no branch.
        if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from a JsonReader stream for the requested class through that class's proxy
     * helper. Unlike the JSONObject variant, this path has no update flag. An IOException from the
     * reader or the helper is declared and passes through uncaught.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws java.io.IOException {
        // The class is validated before the reader is handed to any helper, so a rejected class
        // leaves the stream exactly where it was.
        checkClass(clazz);

        // JsonReader here is the android.util type imported at the top, so this path is tied to
        // the Android platform reader.
        if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
            return clazz.cast(io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // For an unlisted class the exception leaves the reader unread, since no helper has
            // been called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, following references down to maxDepth. The
     * model class is taken from the object's superclass without the instanceof check used
     * elsewhere, so realmObject must be a proxy instance. A plain model object would resolve to
     * its parent class and, unless that parent is a listed model class, end in the missing-proxy
     * exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This unchecked cast treats the superclass as Class<E>. That holds when realmObject is a
        // proxy whose direct parent is E.
        @SuppressWarnings("unchecked") Class<E> superclass = (Class<E>) realmObject.getClass().getSuperclass();

        if (superclass.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
            // Depth counting starts at 0 here: with maxDepth 2, the User helper receives
            // (realmObject, 0, 2, cache). The cache map is passed through to the helper. The
            // result is cast with superclass.cast and then to E.
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_UserRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.User) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_StrategyRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Strategy) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyMarkerRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.PropertyMarker) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyInfoByAddressRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PropertyRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Property) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ProfileInfoRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.ProfileInfo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_PhotoRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Photo) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_OwnerRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Owner) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_NotificationRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Notification) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.LocationPhoto) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_LocationRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Location) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.InterestedIn) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_GroupRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Group) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.GPSLocation) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.ForumSearchItem) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_ForumRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Forum) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.DiscussionMessage) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Discussion) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DialogMessageRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.DialogMessage) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_DialogRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Dialog) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_CoordinatesRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.Coordinates) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_model_realm_CTAButtonRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.model.realm.CTAButton) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
            // CIColor takes the same path: starting depth 0, the caller's maxDepth and the shared
            // cache.
            return (E) superclass.cast(io.realm.com_daltevex_connectedinvestors_discussionsforum_forum_CIColorRealmProxy.createDetachedCopy((com.daltevex.connectedinvestors.discussionsforum.forum.CIColor) realmObject, 0, maxDepth, cache));
        } else {
            // The exception reports the superclass that was looked up, not the class of the object
            // passed in.
            throw getMissingProxyClassException(superclass);
        }
    }

    /**
     * Reports whether a class is embedded. Every one of the 23 listed classes answers false, so
     * none of them is treated as embedded, and an unlisted class throws rather than answering. No
     * checkClass call comes before the chain.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Exact equality again applies, so a proxy class passed here would throw instead of
        // answering false.
        if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
            return false;
        } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
            return false;
        } else {
            // Only unknown classes get here; no branch anywhere in the chain returns true.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Would copy an unmanaged source into a managed embedded destination, but every branch throws.
     * Each listed class gets the not-embedded exception with its fully qualified name, and any
     * other class gets the missing-proxy exception. This agrees with isEmbedded, which answers
     * false for all 23 classes, so the method never returns normally.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrc, E managedDest, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The class comes from managedDest's superclass, so managedDest is expected to be a proxy
        // instance. unmanagedSrc, the realm, the cache and the flags are never read.
        Class clazz = managedDest.getClass().getSuperclass();

        if (clazz.equals(com.daltevex.connectedinvestors.model.realm.User.class)) {
            // The fully qualified name is passed as a string, whereas the missing-proxy exception
            // receives a Class object.
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.User");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Strategy.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Strategy");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyMarker.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.PropertyMarker");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.PropertyInfoByAddress");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Property.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Property");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ProfileInfo.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.ProfileInfo");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Photo.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Photo");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Owner.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Owner");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Notification.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Notification");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.LocationPhoto.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.LocationPhoto");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Location.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Location");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.InterestedIn.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.InterestedIn");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Group.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Group");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.GPSLocation.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.GPSLocation");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.ForumSearchItem.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.ForumSearchItem");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Forum.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Forum");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DiscussionMessage.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.DiscussionMessage");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Discussion.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Discussion");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.DialogMessage.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.DialogMessage");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Dialog.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Dialog");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.Coordinates.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.Coordinates");
        } else if (clazz.equals(com.daltevex.connectedinvestors.model.realm.CTAButton.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.model.realm.CTAButton");
        } else if (clazz.equals(com.daltevex.connectedinvestors.discussionsforum.forum.CIColor.class)) {
            throw getNotEmbeddedClassException("com.daltevex.connectedinvestors.discussionsforum.forum.CIColor");
        } else {
            // Reached only when managedDest's parent class is not among the 23, for example when
            // managedDest is not a proxy and its superclass is not a model class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns true unconditionally; nothing in this class reads the value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}

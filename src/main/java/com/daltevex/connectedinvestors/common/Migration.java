/*
 * Upgrades an on-device Realm database from the schema version it was written with to the current
 * one by running a chain of version steps inside the single migrate callback. Each step matches
 * one version number, edits classes through the shared RealmSchema, then bumps oldVersion so that
 * the following step matches. The steps therefore run strictly in order, and later steps can rely
 * on classes made earlier, such as CIColor and Owner. Most steps only add boxed, nullable fields
 * or new classes, and a few rewrite stored data with transform callbacks.
 */
package com.daltevex.connectedinvestors.common;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class Migration implements RealmMigration {
    private static final String TAG = Migration.class.getSimpleName();

    /**
     * The steps use plain if checks rather than else-if, so a database at version 3 falls through
     * blocks 3, 4, 5 and onward in one call; a block that did not bump oldVersion would stop the
     * chain there.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Every step edits this one schema object, so a class created in one block can be fetched
        // by name in any later block.
        RealmSchema schema = realm.getSchema();

        if (oldVersion == 0) {
            // Adds a display name to each PropertyMarker, built from fields it already stores; for
            // address "5 Elm St", latitude 40.5 and longitude -73.25 the transform writes "5 Elm
            // St, 40.5 : -73.25".
            schema.get("PropertyMarker")
                    .addField("name", String.class)
                    .transform(obj -> obj.set("name", obj.getString("address") + ", " + obj.getFloat("latitude") + " : " + obj.getFloat("longitude")));
            oldVersion += 1;
        }
        if (oldVersion == 1) {
            // The next step drops name again, so a database starting at 0 adds and fills the field
            // only for it to be removed straight away.
            schema.get("PropertyMarker")
                    .removeField("name");
            oldVersion += 1;
        }
        if (oldVersion == 2) {
            schema.get("Property")
                    .addField("sellerName", String.class);
            oldVersion += 1;
        }
        if (oldVersion == 3) {
            schema.get("Dialog")
                    .addField("type", String.class);
            oldVersion += 1;
        }
        if (oldVersion == 4) {
            schema.get("Dialog")
                    .addField("email", String.class);
            oldVersion += 1;
        }
        if (oldVersion == 5) {
            // Forum is created keyed by its integer id, so two Forum objects with the same id
            // cannot both be stored.
            RealmObjectSchema forumSchema = schema.create("Forum")
                    .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class);
            oldVersion += 1;
        }
        if (oldVersion == 6) {
            schema.get("Discussion")
                    .addField("forumId", Integer.class);
            oldVersion += 1;
        }
        if (oldVersion == 7) {
            // Realm cannot change a field's type in place, so favorite is removed and re-added as
            // Boolean, and each Property's old value is carried over through temp.
            RealmObjectSchema propertySchema = schema.get("Property");
            // Step one copies each Property's old string value of favorite into temp before the
            // original field is dropped.
            propertySchema.addField("temp", String.class)
                    .transform(obj -> obj.set("temp", obj.getString("favorite")));
            propertySchema.removeField("favorite");
            propertySchema.addField("favorite", Boolean.class)
                    .transform(obj -> obj.set("favorite", obj.getString("temp") == null ? null : Boolean.valueOf(obj.getString("temp"))));
            // temp is dropped once favorite is filled, leaving Property with only the new Boolean
            // field.
            propertySchema.removeField("temp");
            oldVersion += 1;
        }
        if (oldVersion == 8) {
            RealmObjectSchema dialogSchema = schema.get("Dialog");
            // Dialog gains price as an Integer here; step 22 later replaces it with a Long.
            dialogSchema.addField("price", Integer.class)
            .addField("phone", String.class)
            .addField("author", String.class);
            oldVersion += 1;
        }
        if (oldVersion == 9) {
            RealmObjectSchema discussionSchema = schema.get("Discussion");
            discussionSchema.addField("comments", Integer.class)
                    .addField("likes", Integer.class);
            oldVersion += 1;
        }
        if (oldVersion == 10) {
            schema.get("Discussion")
                    .addField("authorName", String.class);
            schema.get("Property")
                    .addField("sellerAvatar", String.class);
            oldVersion += 1;
        }
        if (oldVersion == 11) {
            schema.get("Discussion")
                    .addField("shareUrl", String.class);
            schema.get("Property")
                    .addField("updatedAt", Date.class);
            oldVersion += 1;
        }
        if (oldVersion == 12) {
            // CIColor has no primary key. Forum links to one through its color field, and steps
            // 30, 41 and 43 link it from more classes, so it must exist before those steps run.
            RealmObjectSchema cIColorSchema = schema.create("CIColor")
                    .addField("r", Integer.class)
                    .addField("g", Integer.class)
                    .addField("b", Integer.class);;
            schema.get("Forum")
                    .addField("description", String.class)
                    .addField("icon", String.class)
                    .addRealmObjectField("color", cIColorSchema);
            oldVersion += 1;
        }
        if (oldVersion == 13) {
            // ForumSearchItem is keyed by its value string, so each distinct value is stored at
            // most once.
            RealmObjectSchema forumSearchSchema = schema.create("ForumSearchItem")
                    .addField("value", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("isAdmin", Boolean.class)
                    .addField("date", Date.class);
            oldVersion += 1;
        }
        if (oldVersion == 14) {
            schema.get("ProfileInfo")
                    .addField("location", String.class);
            schema.get("DiscussionMessage")
                    .addField("likes", Integer.class);
            oldVersion += 1;
        }
        if (oldVersion == 15) {
            schema.get("User")
                    .addField("content", String.class)
                    .addField("firstName", String.class)
                    .addField("lastName", String.class)
                    .addField("avatar", String.class);
            oldVersion += 1;
        }
        if (oldVersion == 16) {
            // InterestedIn, Location and Strategy are each keyed by an integer id; Location gains
            // coordinates in step 34 and address fields in the last step.
            RealmObjectSchema interestedIn = schema.create("InterestedIn")
                    .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("isActive", Boolean.class);
            RealmObjectSchema location = schema.create("Location")
                    .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                    .addField("area", String.class);
            RealmObjectSchema strategy = schema.create("Strategy")
                    .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("isActive", Boolean.class);
            oldVersion += 1;
        }
        if (oldVersion == 17) {
            schema.get("Notification")
                    .addField("itemId", Integer.class);
            oldVersion += 1;
        }
        if (oldVersion == 18) {
            // ViaNotification and TypeNotification share one shape and are keyed by a string key
            // instead of a number.
            RealmObjectSchema viaNot = schema.create("ViaNotification")
                    .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("isActive", Boolean.class);
            RealmObjectSchema typeNot = schema.create("TypeNotification")
                    .addField("key", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("isActive", Boolean.class);
            oldVersion += 1;
        }
        // 19l and 20l are long literals matching the long type of oldVersion, just as the int
        // literals in the other steps match it through widening.
        if(oldVersion == 19l){
            schema.get("Discussion")
                    .addField("authorLocation", String.class);
            oldVersion += 1;
        }
        if(oldVersion == 20l){
            // Six land and owner fields are added to Property in one chain; the returned schema is
            // the same Property class.
            RealmObjectSchema propertyObject = schema.get("Property")
                    .addField("landTypeId", Integer.class)
                    .addField("ownerRoleId", Integer.class)
                    .addField("acres", Double.class)
                    .addField("units", Integer.class)
                    .addField("ownerRole", String.class)
                    .addField("landType", String.class);
            oldVersion += 1;
        }
        if(oldVersion == 21){
            RealmObjectSchema propertyObject = schema.get("Property")
                    .addField("commercialType", String.class)
                    .addField("commercialTypeId", Integer.class)
                    .addField("tagLine", String.class)
                    .addField("occRate", Integer.class)
                    .addField("totalRents", Integer.class);
            oldVersion += 1;
        }
        if(oldVersion == 22){
            schema.get("Property")
                    .addField("shareUrl", String.class);
            RealmObjectSchema dialogSchema = schema.get("Dialog");
            // Realm cannot change a field type in place, so price is removed and re-added as Long;
            // unlike the favorite step, no transform copies the values, so existing Dialog prices
            // are not carried over.
            dialogSchema.removeField("price")
            .addField("price", Long.class);
            oldVersion += 1;
        }
        if(oldVersion == 23) {
            schema.get("DiscussionMessage")
                    .addField("authorLocation", String.class);
            oldVersion += 1;
        }
        if(oldVersion == 24) {
            RealmObjectSchema discussionMessageSchema = schema.get("DiscussionMessage")
                    .addField("authorFirstName", String.class)
                    .addField("authorLastName", String.class);

            RealmObjectSchema discussionSchema = schema.get("Discussion")
                    .addField("authorFirstName", String.class)
                    .addField("authorLastName", String.class);
            oldVersion += 1;
        }
        if(oldVersion == 25) {
            schema.get("User").addField("sessionId", String.class);

            // Photo is created before Property is edited so that the new photos field can be a
            // list of links to it; the previous photos field and its contents are dropped without
            // conversion.
            RealmObjectSchema photoSchema = schema.create("Photo")
                    .addField("url", String.class)
                    .addField("id", Integer.class);

            schema.get("Property")
                    .addField("street", String.class)
                    .removeField("photos")
                    .addRealmListField("photos", photoSchema);
            oldVersion += 1;
        }
        if(oldVersion == 26){

            RealmObjectSchema locationSchema = schema.create("LocationPhoto")
                    .addField("address", String.class)
                    .addField("city", String.class)
                    .addField("state", String.class)
                    .addField("zip", String.class);
            schema.get("Dialog").addField("isRead", Boolean.class);
            oldVersion += 1;
        }
        if(oldVersion == 27){
            // PropertyInfoByAddress starts with sqft and arv as Double; steps 28 and 29 switch
            // both to Integer by removing and re-adding them, so values written in between are not
            // kept.
            RealmObjectSchema propertyInfo = schema.create("PropertyInfoByAddress")
                    .addField("propertyTypeId", Integer.class)
                    .addField("bath", Integer.class)
                    .addField("beds", Integer.class)
                    .addField("sqft", Double.class)
                    .addField("acres", Double.class)
                    .addField("arv", Double.class)
                    .addField("type", String.class)
                    .addField("built", Integer.class);
            oldVersion += 1;
        }
        if(oldVersion == 28){
            RealmObjectSchema propertyInfo = schema.get("PropertyInfoByAddress")
                    .removeField("sqft")
                    .addField("sqft", Integer.class);
            oldVersion += 1;
        }
        if(oldVersion == 29){
            RealmObjectSchema propertyInfo = schema.get("PropertyInfoByAddress")
                    .removeField("arv")
                    .addField("arv", Integer.class);
            oldVersion += 1;
        }
        if(oldVersion == 30){
            // Reuses the CIColor class from step 12: each listed class gets its own link field to
            // a CIColor object, named sellerColor on Property and avatarColor elsewhere.
            RealmObjectSchema colorSchema = schema.get("CIColor");
            RealmObjectSchema notificationSchema = schema.get("Notification")
                    .addRealmObjectField("avatarColor", colorSchema)
                    .addField("senderName", String.class);
            schema.get("ProfileInfo")
                    .addRealmObjectField("avatarColor", colorSchema);
            schema.get("Dialog")
                    .addRealmObjectField("avatarColor", colorSchema);
            schema.get("Discussion")
                    .addRealmObjectField("avatarColor", colorSchema);
            schema.get("User")
                    .addRealmObjectField("avatarColor", colorSchema);
            schema.get("DiscussionMessage")
                    .addRealmObjectField("avatarColor", colorSchema);
            schema.get("Property")
                    .addRealmObjectField("sellerColor", colorSchema);
            oldVersion += 1;
        }
        if(oldVersion == 31){
            // Property price and arv are replaced with Long fields without a transform, so their
            // earlier values are not carried over.
            RealmObjectSchema propertySchema = schema.get("Property")
                    .removeField("price")
                    .removeField("arv")
                    .addField("arv", Long.class)
                    .addField("price", Long.class);
            oldVersion += 1;
        }

        if(oldVersion == 32){
            RealmObjectSchema gpsLocationSchema = schema.create("GPSLocation")
                    .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                    .addField("city", String.class)
                    .addField("state", String.class);
            oldVersion += 1;
        }
        if(oldVersion == 33){
            schema.get("Forum").addField("gtmParam", String.class);
            oldVersion += 1;
        }
        if(oldVersion == 34){
            // Location gains Float coordinates here, while Coordinates in step 38 uses Double for
            // the same pair of fields.
            RealmObjectSchema locationObjectSchema = schema.get("Location")
                    .addField("lat", Float.class)
                    .addField("lng", Float.class);
            oldVersion += 1;
        }
        if(oldVersion == 35){
            schema.get("User").addField("withGuide", Boolean.class);
            oldVersion += 1;
        }
        if(oldVersion == 36){
            schema.get("Discussion").addField("isFirst", Boolean.class);
            oldVersion += 1;
        }
        if(oldVersion == 37){
            schema.get("User").addField("isHaveProperty", Boolean.class);
            oldVersion += 1;
        }

        if(oldVersion == 38){
            RealmObjectSchema coords = schema.create("Coordinates")
                    .addField("lat", Double.class)
                    .addField("lng", Double.class);
            oldVersion += 1;
        }
        if(oldVersion == 39){
            schema.get("User").addField("phone", String.class);
            oldVersion += 1;
        }
        if(oldVersion==40){
            RealmObjectSchema property = schema.get("Property");
            property.addField("sellerPhone", String.class);
            property.addField("sellerEmail", String.class);
            oldVersion +=1;
        }
        if(oldVersion==41){
            RealmObjectSchema colorSchema = schema.get("CIColor");
            // Owner is built first and then fetched again by name so that Group can link to it
            // through owner; Group is keyed by id while Owner has no primary key, so several Owner
            // objects may share one id value.
            RealmObjectSchema ownerSchema = schema.create("Owner")
                    .addField("id", Integer.class)
                    .addField("firstName", String.class)
                    .addField("lastName", String.class)
                    .addField("avatar", String.class)
                    .addRealmObjectField("color", colorSchema);
            RealmObjectSchema owner = schema.get("Owner");
            RealmObjectSchema groupSchema = schema.create("Group")
                    .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("description", String.class)
                    .addRealmObjectField("owner", owner)
                    .addField("isPublic", Boolean.class)
                    .addField("isMember", Boolean.class)
                    .addField("isOwner", Boolean.class)
                    .addField("membersCount", Integer.class)
                    .addField("lastActivity", Date.class);
            oldVersion+=1;
        }
        if(oldVersion == 42){
            schema.get("Group").addField("shareLink", String.class);
            oldVersion+=1;
        }
        if(oldVersion==43){
            RealmObjectSchema colorSchema = schema.get("CIColor");
            // CTAButton links to CIColor the same way Forum and Owner do, which again depends on
            // step 12 having run.
            RealmObjectSchema ctaButton = schema.create("CTAButton")
                    .addField("keyword", String.class)
                    .addField("text", String.class)
                    .addField("icon", String.class)
                    .addRealmObjectField("color", colorSchema);
            oldVersion++;
        }
        if(oldVersion==44){
            // Marker coordinates move from Float to Double by removing and re-adding them with no
            // transform, so the new Double fields start without the old Float values.
            RealmObjectSchema markerSchema = schema.get("PropertyMarker")
                    .removeField("latitude")
                    .removeField("longitude")
                    .addField("latitude", Double.class)
                    .addField("longitude", Double.class)
                    .addField("markerType", String.class);
            oldVersion++;
        }
        if(oldVersion==45){
            RealmObjectSchema propertySchema = schema.get("Property");
            propertySchema.addField("propertyId", Integer.class);
            propertySchema.addField("bankOwned", Integer.class);
            oldVersion++;
        }
        if(oldVersion==46){
            schema.get("Property").addField("motivatedId", Integer.class);
            oldVersion++;
        }
        if(oldVersion == 47){
            schema.get("Discussion").addField("messageBr", String.class);
            oldVersion++;
        }
        if(oldVersion == 48){
            schema.get("Dialog").addField("motivatedId", Integer.class);
            oldVersion++;
        }
        if(oldVersion == 49){
            schema.get("Dialog").addField("isFriends", Boolean.class);
            oldVersion ++;
        }
        if(oldVersion == 50){
            schema.get("User").addField("isAdmin", Boolean.class);
            // Setting isAdmin to false on every existing User leaves old rows holding false rather
            // than no value.
            schema.get("User").transform(obj -> obj.setBoolean("isAdmin", false));
            oldVersion++;
        }
        if(oldVersion == 51){
            RealmObjectSchema discussionSchema = schema.get("Discussion")
                    .addField("numPosts", Integer.class)
                    .addField("rootpostId", Integer.class)
                    .addField("groupId", Integer.class);
            oldVersion ++;
        }
        if(oldVersion == 52){
            schema.get("User").addField("isSignUpCompleted", Boolean.class);
            // Every User already stored is marked as having completed sign-up by setting
            // isSignUpCompleted to true.
            schema.get("User").transform(obj -> obj.setBoolean("isSignUpCompleted", true));
            oldVersion++;
        }
        if(oldVersion == 53){
            schema.get("ProfileInfo").addField("isBlocked", Integer.class);
            oldVersion++;
        }
        if(oldVersion == 54){
            RealmObjectSchema profileInfoSchema = schema.get("ProfileInfo");
            // The single isBlocked Integer is replaced by two separate Integer fields, and its old
            // value is not copied into either.
            profileInfoSchema.removeField("isBlocked");
            profileInfoSchema.addField("isBlockedByMe", Integer.class);
            profileInfoSchema.addField("isMeBlocked", Integer.class);
            oldVersion++;
        }
        if(oldVersion == 55){
            schema.get("ProfileInfo").addField("isAdmin", Boolean.class);
            oldVersion++;
        }
        if(oldVersion == 56){
            RealmObjectSchema location = schema.get("Location");
            // RealmSchema.get returns null when no class of that name exists, so city, state and
            // zipcode are only added when Location is present.
            if (location != null){
                location.addField("city", String.class);
                location.addField("state", String.class);
                location.addField("zipcode", String.class);
            }
        }
    }
}

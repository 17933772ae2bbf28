/*
 * Maps the PostData model onto a Realm table named "class_PostData" with seven columns and a
 * String primary key "postId". The column-info class and the static schema methods create or check
 * that table. Setters and getters on the proxy then read and write one row through the resolved
 * column indices. The remaining static methods fill rows from a JSONObject or a JsonReader stream,
 * copy or update a standalone PostData into a Realm, and make detached copies back out. The column
 * order in the field list and in table creation is the same, and the row-based accessors work only
 * after the realm and row fields are set.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.normetra.nepaliquiz.models.local.PostData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of PostData whose accessors read and write the bound row in place, instead of plain
 * Java fields. Instances are built with the schema's column info and then have realm and row
 * assigned, as createOrUpdateUsingJsonObject and copyOrUpdate do.
 */
public class PostDataRealmProxy extends PostData
    implements RealmObjectProxy {

    /**
     * Holds the column index of each PostData field within one opened table, so accessors never
     * look columns up by name.
     */
    static final class PostDataColumnInfo extends ColumnInfo {

        /**
         * Column positions in the table as resolved at construction time. They are read-only
         * afterwards and are only valid for the table they came from.
         */
        public final long postIdIndex;
        public final long postTextIndex;
        public final long postImageUrlIndex;
        public final long postImagePathIndex;
        public final long postedByIndex;
        public final long likeCountIndex;
        public final long commentCountIndex;

        /**
         * Resolves every field's column by name through getValidColumnIndex, keeping each index in
         * a field and in a name-to-index map. The map is sized for exactly the seven fields.
         */
        PostDataColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            this.postIdIndex = getValidColumnIndex(path, table, "PostData", "postId");
            indicesMap.put("postId", this.postIdIndex);
            this.postTextIndex = getValidColumnIndex(path, table, "PostData", "postText");
            indicesMap.put("postText", this.postTextIndex);
            this.postImageUrlIndex = getValidColumnIndex(path, table, "PostData", "postImageUrl");
            indicesMap.put("postImageUrl", this.postImageUrlIndex);
            this.postImagePathIndex = getValidColumnIndex(path, table, "PostData", "postImagePath");
            indicesMap.put("postImagePath", this.postImagePathIndex);
            this.postedByIndex = getValidColumnIndex(path, table, "PostData", "postedBy");
            indicesMap.put("postedBy", this.postedByIndex);
            this.likeCountIndex = getValidColumnIndex(path, table, "PostData", "likeCount");
            indicesMap.put("likeCount", this.likeCountIndex);
            this.commentCountIndex = getValidColumnIndex(path, table, "PostData", "commentCount");
            indicesMap.put("commentCount", this.commentCountIndex);

            // Hands the name-to-index map to the ColumnInfo base class, so that lookups by field
            // name are possible as well as the typed fields above.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices shared by all accessors of this proxy. The cast in the constructor fixes its
     * concrete type.
     */
    private final PostDataColumnInfo columnInfo;

    /**
     * Field names in the same order as the columns that initTable adds. The list is wrapped
     * unmodifiable, so getFieldNames can hand it out without callers altering it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("postId");
        fieldNames.add("postText");
        fieldNames.add("postImageUrl");
        fieldNames.add("postImagePath");
        fieldNames.add("postedBy");
        fieldNames.add("likeCount");
        fieldNames.add("commentCount");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must really be a PostDataColumnInfo, or the cast throws ClassCastException.
     * Callers pass realm.schema.getColumnInfo(PostData.class).
     */
    PostDataRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PostDataColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String getPostId() {
        // Fails early if the inherited realm is closed or otherwise unusable, before the row is
        // touched. Every accessor below starts the same way.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.postIdIndex);
    }

    @Override
    public void setPostId(String value) {
        realm.checkIfValid();
        // postId is the non-nullable primary-key column. A null is refused here before the row is
        // written, unlike the optional string setters, which store a null.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field postId to null.");
        }
        row.setString(columnInfo.postIdIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPostText() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.postTextIndex);
    }

    @Override
    public void setPostText(String value) {
        realm.checkIfValid();
        // Optional text columns store a Java null as a real null cell through setNull, so the
        // getter later returns null rather than an empty string.
        if (value == null) {
            row.setNull(columnInfo.postTextIndex);
            return;
        }
        row.setString(columnInfo.postTextIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPostImageUrl() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.postImageUrlIndex);
    }

    @Override
    public void setPostImageUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.postImageUrlIndex);
            return;
        }
        row.setString(columnInfo.postImageUrlIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPostImagePath() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.postImagePathIndex);
    }

    @Override
    public void setPostImagePath(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.postImagePathIndex);
            return;
        }
        row.setString(columnInfo.postImagePathIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPostedBy() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.postedByIndex);
    }

    @Override
    public void setPostedBy(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.postedByIndex);
            return;
        }
        row.setString(columnInfo.postedByIndex, (String) value);
    }

    @Override
    public int getLikeCount() {
        realm.checkIfValid();
        // Stored as a long and narrowed to int. The setter only ever writes widened int values, so
        // a value written here, for example 5 stored as 5L, reads back unchanged.
        return (int) row.getLong(columnInfo.likeCountIndex);
    }

    @Override
    public void setLikeCount(int value) {
        realm.checkIfValid();
        // Widens the int to the table's 64-bit integer column. The column is non-nullable, so
        // there is no null branch.
        row.setLong(columnInfo.likeCountIndex, (long) value);
    }

    @Override
    public int getCommentCount() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.commentCountIndex);
    }

    @Override
    public void setCommentCount(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.commentCountIndex, (long) value);
    }

    /**
     * Creates the table and its columns only when the table is absent. The order of addColumn
     * calls sets the column positions and matches FIELD_NAMES. The boolean on each column marks it
     * nullable: postId and both counts are required, and the four other strings are optional.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PostData")) {
            Table table = transaction.getTable("class_PostData");
            table.addColumn(RealmFieldType.STRING, "postId", false);
            table.addColumn(RealmFieldType.STRING, "postText", true);
            table.addColumn(RealmFieldType.STRING, "postImageUrl", true);
            table.addColumn(RealmFieldType.STRING, "postImagePath", true);
            table.addColumn(RealmFieldType.STRING, "postedBy", true);
            table.addColumn(RealmFieldType.INTEGER, "likeCount", false);
            table.addColumn(RealmFieldType.INTEGER, "commentCount", false);
            // The search index is added before postId is made the primary key. validateTable later
            // demands both on the postId column.
            table.addSearchIndex(table.getColumnIndex("postId"));
            table.setPrimaryKey("postId");
            return table;
        }
        // An existing table is returned as is, without any check of its columns. validateTable is
        // the method that checks the columns.
        return transaction.getTable("class_PostData");
    }

    /**
     * Compares the stored table with the shape this proxy expects and throws
     * RealmMigrationNeededException, with the file path, at the first mismatch. On success it
     * returns the resolved column indices.
     */
    public static PostDataColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PostData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PostData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PostData");
        // Demands exactly seven columns. Any extra or missing column fails here, before the checks
        // on each field.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        // Records each column's type by name for positions 0 to 6. The count check above
        // guarantees these positions exist.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved by name, so the checks below do not depend on the column order
        // found in the file.
        final PostDataColumnInfo columnInfo = new PostDataColumnInfo(transaction.getPath(), table);

        // Each field is checked in turn for presence, then type, then nullability. Only the first
        // failure is reported.
        if (!columnTypes.containsKey("postId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'postId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("postId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'postId' in existing Realm file.");
        }
        // The primary key column must reject nulls, matching the null guard in setPostId.
        if (table.isColumnNullable(columnInfo.postIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'postId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'postId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, which is compared with the index of "postId". A
        // table keyed on another column, or with no key, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("postId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'postId' in existing Realm file. Add @PrimaryKey.");
        }
        // A search index on postId is also required, matching what initTable adds.
        if (!table.hasSearchIndex(table.getColumnIndex("postId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'postId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("postText")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'postText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("postText") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'postText' in existing Realm file.");
        }
        // The optional string columns must be nullable in the file, because their setters may
        // write null through setNull.
        if (!table.isColumnNullable(columnInfo.postTextIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'postText' is required. Either set @Required to field 'postText' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("postImageUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'postImageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("postImageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'postImageUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.postImageUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'postImageUrl' is required. Either set @Required to field 'postImageUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("postImagePath")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'postImagePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("postImagePath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'postImagePath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.postImagePathIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'postImagePath' is required. Either set @Required to field 'postImagePath' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("postedBy")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'postedBy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("postedBy") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'postedBy' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.postedByIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'postedBy' is required. Either set @Required to field 'postedBy' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("likeCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'likeCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("likeCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'likeCount' in existing Realm file.");
        }
        // Integer columns must be non-nullable, because the int accessors have no way to represent
        // a null.
        if (table.isColumnNullable(columnInfo.likeCountIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'likeCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'likeCount' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("commentCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'commentCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("commentCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'commentCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.commentCountIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'commentCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'commentCount' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Returned only after every check passes, so callers receive indices known to match the
        // expected types.
        return columnInfo;
    }

    /**
     * Same name that initTable and validateTable use: the model class name with the "class_"
     * prefix.
     */
    public static String getTableName() {
        return "class_PostData";
    }

    /**
     * Returns the shared unmodifiable list. Any attempt to change it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds a row from a JSONObject, or reuses the row whose postId matches when update is true,
     * and then copies over every field present in the JSON.
     */
    @SuppressWarnings("cast")
    public static com.normetra.nepaliquiz.models.local.PostData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.normetra.nepaliquiz.models.local.PostData obj = null;
        // Only in update mode is an existing row looked up by its primary key.
        if (update) {
            Table table = realm.getTable(com.normetra.nepaliquiz.models.local.PostData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true both for a missing key and for an explicit JSON null, so
            // either case skips the lookup.
            if (!json.isNull("postId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("postId"));
                // findFirstString returns -1 when no row has this postId. obj then stays null and
                // a new row is created below.
                if (rowIndex != -1L) {
                    obj = new PostDataRealmProxy(realm.schema.getColumnInfo(com.normetra.nepaliquiz.models.local.PostData.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // No existing row was found or update was false, so a new object is created, keyed by
        // postId when the JSON carries one.
        if (obj == null) {
            if (json.has("postId")) {
                if (json.isNull("postId")) {
                    obj = realm.createObject(com.normetra.nepaliquiz.models.local.PostData.class, null);
                } else {
                    obj = realm.createObject(com.normetra.nepaliquiz.models.local.PostData.class, json.getString("postId"));
                }
            } else {
                obj = realm.createObject(com.normetra.nepaliquiz.models.local.PostData.class);
            }
        }
        // Only keys present in the JSON are applied. With update true and JSON
        // {"postId":"a","likeCount":3}, the row for "a" keeps its other columns and only likeCount
        // becomes 3.
        if (json.has("postId")) {
            if (json.isNull("postId")) {
                obj.setPostId(null);
            } else {
                obj.setPostId((String) json.getString("postId"));
            }
        }
        if (json.has("postText")) {
            if (json.isNull("postText")) {
                obj.setPostText(null);
            } else {
                obj.setPostText((String) json.getString("postText"));
            }
        }
        if (json.has("postImageUrl")) {
            if (json.isNull("postImageUrl")) {
                obj.setPostImageUrl(null);
            } else {
                obj.setPostImageUrl((String) json.getString("postImageUrl"));
            }
        }
        if (json.has("postImagePath")) {
            if (json.isNull("postImagePath")) {
                obj.setPostImagePath(null);
            } else {
                obj.setPostImagePath((String) json.getString("postImagePath"));
            }
        }
        if (json.has("postedBy")) {
            if (json.isNull("postedBy")) {
                obj.setPostedBy(null);
            } else {
                obj.setPostedBy((String) json.getString("postedBy"));
            }
        }
        // An explicit null for an int column throws. A missing key just leaves the current value.
        // getInt throws JSONException when the value cannot be read as an int.
        if (json.has("likeCount")) {
            if (json.isNull("likeCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field likeCount to null.");
            } else {
                obj.setLikeCount((int) json.getInt("likeCount"));
            }
        }
        if (json.has("commentCount")) {
            if (json.isNull("commentCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field commentCount to null.");
            } else {
                obj.setCommentCount((int) json.getInt("commentCount"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new row. The row is created first and then filled as each
     * name is read, so the order of keys does not matter and a repeated key ends with its last
     * value.
     */
    @SuppressWarnings("cast")
    public static com.normetra.nepaliquiz.models.local.PostData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.normetra.nepaliquiz.models.local.PostData obj = realm.createObject(com.normetra.nepaliquiz.models.local.PostData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("postId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed so that the reader moves on to the next name
                    // before the setter runs.
                    reader.skipValue();
                    obj.setPostId(null);
                } else {
                    obj.setPostId((String) reader.nextString());
                }
            } else if (name.equals("postText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPostText(null);
                } else {
                    obj.setPostText((String) reader.nextString());
                }
            } else if (name.equals("postImageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPostImageUrl(null);
                } else {
                    obj.setPostImageUrl((String) reader.nextString());
                }
            } else if (name.equals("postImagePath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPostImagePath(null);
                } else {
                    obj.setPostImagePath((String) reader.nextString());
                }
            } else if (name.equals("postedBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPostedBy(null);
                } else {
                    obj.setPostedBy((String) reader.nextString());
                }
            } else if (name.equals("likeCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is skipped first and then the error is thrown. The object created
                    // at the top of this method has already been added by that point.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field likeCount to null.");
                } else {
                    obj.setLikeCount((int) reader.nextInt());
                }
            } else if (name.equals("commentCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field commentCount to null.");
                } else {
                    obj.setCommentCount((int) reader.nextInt());
                }
            } else {
                // Names that match no field are skipped along with their whole value, nested
                // objects or arrays included.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader stands after this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Brings a PostData into this realm. An object already managed by a realm at the same path is
     * returned unchanged. Otherwise it either updates the row with the matching postId or makes a
     * new copy.
     */
    public static com.normetra.nepaliquiz.models.local.PostData copyOrUpdate(Realm realm, com.normetra.nepaliquiz.models.local.PostData object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        com.normetra.nepaliquiz.models.local.PostData realmObject = null;
        // Starts as the caller's update flag. It drops to false when no matching row exists, so
        // the method falls through to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.normetra.nepaliquiz.models.local.PostData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Updating needs a postId to search by, so a null key is refused before any lookup.
            if (object.getPostId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getPostId());
            if (rowIndex != -1L) {
                realmObject = new PostDataRealmProxy(realm.schema.getColumnInfo(com.normetra.nepaliquiz.models.local.PostData.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is mapped to the managed proxy before update runs, so later
                // lookups in the same cache find this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this postId, so the object is inserted as new instead.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's postId and registers it in the cache before the
     * fields are filled. After that, every field, the key included, is copied from the source.
     */
    public static com.normetra.nepaliquiz.models.local.PostData copy(Realm realm, com.normetra.nepaliquiz.models.local.PostData newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        com.normetra.nepaliquiz.models.local.PostData realmObject = realm.createObject(com.normetra.nepaliquiz.models.local.PostData.class, newObject.getPostId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setPostId(newObject.getPostId());
        realmObject.setPostText(newObject.getPostText());
        realmObject.setPostImageUrl(newObject.getPostImageUrl());
        realmObject.setPostImagePath(newObject.getPostImagePath());
        realmObject.setPostedBy(newObject.getPostedBy());
        realmObject.setLikeCount(newObject.getLikeCount());
        realmObject.setCommentCount(newObject.getCommentCount());
        return realmObject;
    }

    /**
     * Makes an unmanaged PostData from a managed one, bounded by maxDepth and sharing results
     * through the cache. Returns null when the depth limit is passed or the input is null.
     */
    public static com.normetra.nepaliquiz.models.local.PostData createDetachedCopy(com.normetra.nepaliquiz.models.local.PostData realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        com.normetra.nepaliquiz.models.local.PostData standaloneObject;
        if (currentDepth <= maxDepth && realmObject != null) {
            CacheData<com.normetra.nepaliquiz.models.local.PostData> cachedObject = (CacheData) cache.get(realmObject);
            if (cachedObject != null) {
                // A cached copy made at a depth no deeper than now is reused as it is. For
                // example, one cached at minDepth 1 and requested at depth 2 is returned directly.
                if (currentDepth >= ((CacheData)cachedObject).minDepth) {
                    // reuse cached object
                    return (com.normetra.nepaliquiz.models.local.PostData) ((CacheData) cachedObject).object;
                }
                // The cached copy was made deeper than the current request. For example, cached at
                // 3 and now requested at 1, it is refilled below and its minDepth is lowered to 1.
                standaloneObject = (com.normetra.nepaliquiz.models.local.PostData) ((CacheData) cachedObject).object;
                ((CacheData)cachedObject).minDepth = currentDepth;
            } else {
                // First visit to this object: a new standalone instance is registered in the cache
                // with the current depth.
                standaloneObject = new com.normetra.nepaliquiz.models.local.PostData();
                cache.put(realmObject, new CacheData<RealmObject>(currentDepth, standaloneObject));
            }
            standaloneObject.setPostId(realmObject.getPostId());
            standaloneObject.setPostText(realmObject.getPostText());
            standaloneObject.setPostImageUrl(realmObject.getPostImageUrl());
            standaloneObject.setPostImagePath(realmObject.getPostImagePath());
            standaloneObject.setPostedBy(realmObject.getPostedBy());
            standaloneObject.setLikeCount(realmObject.getLikeCount());
            standaloneObject.setCommentCount(realmObject.getCommentCount());
        } else {
            // Either the depth exceeds maxDepth or there is no source object, and both give null.
            standaloneObject = null;
        }
        return standaloneObject;
    }

    /**
     * Overwrites every column except postId, which already matches because the row was found by
     * that key. The cache argument is not read here.
     */
    static com.normetra.nepaliquiz.models.local.PostData update(Realm realm, com.normetra.nepaliquiz.models.local.PostData realmObject, com.normetra.nepaliquiz.models.local.PostData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setPostText(newObject.getPostText());
        realmObject.setPostImageUrl(newObject.getPostImageUrl());
        realmObject.setPostImagePath(newObject.getPostImagePath());
        realmObject.setPostedBy(newObject.getPostedBy());
        realmObject.setLikeCount(newObject.getLikeCount());
        realmObject.setCommentCount(newObject.getCommentCount());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A proxy whose row is no longer valid prints a fixed marker instead of reading columns,
        // which could fail.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PostData = [");
        stringBuilder.append("{postId:");
        stringBuilder.append(getPostId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postText:");
        // Nullable strings print the word null explicitly when their cell is empty.
        stringBuilder.append(getPostText() != null ? getPostText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postImageUrl:");
        stringBuilder.append(getPostImageUrl() != null ? getPostImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postImagePath:");
        stringBuilder.append(getPostImagePath() != null ? getPostImagePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postedBy:");
        stringBuilder.append(getPostedBy() != null ? getPostedBy() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{likeCount:");
        stringBuilder.append(getLikeCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commentCount:");
        stringBuilder.append(getCommentCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hash is built from the realm path, the table name and the row index, so proxies for the same
     * stored row hash alike whatever their field values are.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17 and 31 mixing. Null path or table name counts as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves. Index 5 gives
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm
     * file, not when their field values match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match, so a plain PostData is never equal to a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        PostDataRealmProxy aPostData = (PostDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aPostData.realm.getPath();
        // Null paths compare equal only to another null path. Otherwise equals is used.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPostData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index alone tells the rows apart.
        if (row.getIndex() != aPostData.row.getIndex()) return false;

        return true;
    }

}

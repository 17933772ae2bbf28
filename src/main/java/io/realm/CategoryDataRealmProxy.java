/*
 * Binds the CategoryData model to a Realm table named class_CategoryData, whose rows hold a
 * non-nullable primary-key string categoryId and two nullable strings, categoryName and
 * nepaliName. initTable creates the table and validateTable checks an existing one, returning the
 * column indices that proxy instances then use to read and write their row. The static JSON and
 * copy helpers find rows by primary key or create new ones, then fill them through the proxy
 * setters. createDetachedCopy goes the other way and builds a plain CategoryData from a managed
 * one. Identity in equals and hashCode is the realm path, table name and row index, not the field
 * values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.normetra.nepaliquiz.models.local.CategoryData;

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
 * Managed CategoryData whose accessors read and write the bound row instead of holding values; the
 * inherited realm and row fields must be set before any accessor is called, as the static helpers
 * do right after construction.
 */
@SuppressWarnings("all")
public class CategoryDataRealmProxy extends com.normetra.nepaliquiz.models.local.CategoryData
    implements RealmObjectProxy {

    /**
     * Holds column indices resolved once per table by name, so accessors don't look columns up on
     * each call; the three names must match the columns initTable adds.
     */
    static final class CategoryDataColumnInfo extends ColumnInfo {

        public final long categoryIdIndex;
        public final long categoryNameIndex;
        public final long nepaliNameIndex;

        CategoryDataColumnInfo(String path, Table table) {
            // Capacity 3 matches the three fields; the map is handed to the ColumnInfo base
            // through setIndicesMap so name-based lookups resolve to the same indices.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);

            // Each index is resolved from the table by column name, so the physical column order
            // in the file does not matter here.
            this.categoryIdIndex = getValidColumnIndex(path, table, "CategoryData", "categoryId");
            indicesMap.put("categoryId", this.categoryIdIndex);

            this.categoryNameIndex = getValidColumnIndex(path, table, "CategoryData", "categoryName");
            indicesMap.put("categoryName", this.categoryNameIndex);

            this.nepaliNameIndex = getValidColumnIndex(path, table, "CategoryData", "nepaliName");
            indicesMap.put("nepaliName", this.nepaliNameIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Supplies the column index for every accessor; it is set once in the constructor.
     */
    private final CategoryDataColumnInfo columnInfo;
    /**
     * Field names in declaration order, exposed read-only through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("categoryId");
        fieldNames.add("categoryName");
        fieldNames.add("nepaliName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must really be a CategoryDataColumnInfo or the cast throws ClassCastException;
     * the helpers below pass realm.schema.getColumnInfo for this class.
     */
    CategoryDataRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CategoryDataColumnInfo) columnInfo;
    }

    @Override
    public String getCategoryId() {
        // The owning realm is checked before every row access, in getters and setters alike.
        realm.checkIfValid();
        return row.getString(columnInfo.categoryIdIndex);
    }

    @Override
    public void setCategoryId(String value) {
        realm.checkIfValid();
        // categoryId is the primary key column and was created non-nullable, so null is rejected
        // here rather than written.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field categoryId to null.");
        }
        row.setString(columnInfo.categoryIdIndex, value);
    }

    @Override
    public String getCategoryName() {
        realm.checkIfValid();
        return row.getString(columnInfo.categoryNameIndex);
    }

    @Override
    public void setCategoryName(String value) {
        realm.checkIfValid();
        // categoryName is a nullable column, so null clears the cell with setNull instead of going
        // to setString.
        if (value == null) {
            row.setNull(columnInfo.categoryNameIndex);
            return;
        }
        row.setString(columnInfo.categoryNameIndex, value);
    }

    @Override
    public String getNepaliName() {
        realm.checkIfValid();
        return row.getString(columnInfo.nepaliNameIndex);
    }

    @Override
    public void setNepaliName(String value) {
        realm.checkIfValid();
        // Same null handling as setCategoryName.
        if (value == null) {
            row.setNull(columnInfo.nepaliNameIndex);
            return;
        }
        row.setString(columnInfo.nepaliNameIndex, value);
    }

    /**
     * When the table already exists it is returned as is, with no check of its columns;
     * validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CategoryData")) {
            Table table = transaction.getTable("class_CategoryData");
            // The order of these calls fixes the column indices 0 to 2; the boolean marks
            // nullability, false only for the key column.
            table.addColumn(RealmFieldType.STRING, "categoryId", false);
            table.addColumn(RealmFieldType.STRING, "categoryName", true);
            table.addColumn(RealmFieldType.STRING, "nepaliName", true);
            // The key column gets a search index before it is made primary key; validateTable
            // requires both.
            table.addSearchIndex(table.getColumnIndex("categoryId"));
            table.setPrimaryKey("categoryId");
            return table;
        }
        return transaction.getTable("class_CategoryData");
    }

    /**
     * Compares an existing table with the model and throws RealmMigrationNeededException at the
     * first mismatch: table presence, column count, then for each field its existence, type and
     * nullability, plus primary key and search index for categoryId. On success it returns the
     * resolved column indices.
     */
    public static CategoryDataColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CategoryData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CategoryData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CategoryData");
        // Exactly three columns are required; a file with a fourth column fails here even if the
        // three named ones are correct.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // With the count known to be 3, indices 0 to 2 cover every column; the map lets the field
        // checks below go by name.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final CategoryDataColumnInfo columnInfo = new CategoryDataColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("categoryId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'categoryId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'categoryId' in existing Realm file.");
        }
        // The key column must reject null, matching the setter that refuses null for categoryId.
        if (table.isColumnNullable(columnInfo.categoryIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'categoryId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'categoryId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey yields a column index, so this compares it with the index of categoryId.
        if (table.getPrimaryKey() != table.getColumnIndex("categoryId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'categoryId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("categoryId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'categoryId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("categoryName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'categoryName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("categoryName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'categoryName' in existing Realm file.");
        }
        // Opposite rule to the key: the optional string fields must allow null, so a non-nullable
        // column means model and file disagree.
        if (!table.isColumnNullable(columnInfo.categoryNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'categoryName' is required. Either set @Required to field 'categoryName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("nepaliName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nepaliName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nepaliName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nepaliName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nepaliNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nepaliName' is required. Either set @Required to field 'nepaliName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_CategoryData";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true and a non-null categoryId in the JSON, an existing row with that key is
     * wrapped in a new proxy; otherwise a new object is created, with the key when the JSON has
     * one. Each of the three fields present in the JSON is then written, absent keys leave the row
     * unchanged, and explicit nulls go through the setters' null rules.
     */
    public static CategoryData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.normetra.nepaliquiz.models.local.CategoryData obj = null;
        if (update) {
            Table table = realm.getTable(com.normetra.nepaliquiz.models.local.CategoryData.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("categoryId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("categoryId"));
                // A result of -1 counts as no matching row and leads to creating one below.
                if (rowIndex != -1L) {
                    obj = new io.realm.CategoryDataRealmProxy(realm.schema.getColumnInfo(com.normetra.nepaliquiz.models.local.CategoryData.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            if (json.has("categoryId")) {
                if (json.isNull("categoryId")) {
                    obj = realm.createObject(com.normetra.nepaliquiz.models.local.CategoryData.class, null);
                } else {
                    obj = realm.createObject(com.normetra.nepaliquiz.models.local.CategoryData.class, json.getString("categoryId"));
                }
            } else {
                // No categoryId in the JSON, so createObject is called without a key value.
                obj = realm.createObject(com.normetra.nepaliquiz.models.local.CategoryData.class);
            }
        }
        // On an object found by this key, writing categoryId again stores the same value.
        if (json.has("categoryId")) {
            if (json.isNull("categoryId")) {
                obj.setCategoryId(null);
            } else {
                obj.setCategoryId(json.getString("categoryId"));
            }
        }
        if (json.has("categoryName")) {
            if (json.isNull("categoryName")) {
                obj.setCategoryName(null);
            } else {
                obj.setCategoryName(json.getString("categoryName"));
            }
        }
        if (json.has("nepaliName")) {
            if (json.isNull("nepaliName")) {
                obj.setNepaliName(null);
            } else {
                obj.setNepaliName(json.getString("nepaliName"));
            }
        }
        return obj;
    }

    public static CategoryData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Names are handled in stream order; unknown names have their whole value, nested objects
        // included, consumed by skipValue.
        com.normetra.nepaliquiz.models.local.CategoryData obj = realm.createObject(com.normetra.nepaliquiz.models.local.CategoryData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("categoryId")) {
                // A null token must still be consumed with skipValue before the next name can be
                // read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCategoryId(null);
                } else {
                    obj.setCategoryId(reader.nextString());
                }
            } else if (name.equals("categoryName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCategoryName(null);
                } else {
                    obj.setCategoryName(reader.nextString());
                }
            } else if (name.equals("nepaliName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNepaliName(null);
                } else {
                    obj.setNepaliName(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to a realm with the same path.
     * Otherwise, with update true, the key is looked up: a hit wraps the row, records it in cache
     * and overwrites the non-key fields through update; a miss clears canUpdate so copy creates a
     * new row.
     */
    public static com.normetra.nepaliquiz.models.local.CategoryData copyOrUpdate(Realm realm, com.normetra.nepaliquiz.models.local.CategoryData object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        com.normetra.nepaliquiz.models.local.CategoryData realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.normetra.nepaliquiz.models.local.CategoryData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup needs a key value, so a null categoryId fails before the search.
            if (object.getCategoryId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getCategoryId());
            if (rowIndex != -1L) {
                realmObject = new io.realm.CategoryDataRealmProxy(realm.schema.getColumnInfo(com.normetra.nepaliquiz.models.local.CategoryData.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // cache maps the input object to its managed counterpart.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row with this key exists, so the object is copied into a new row instead.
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
     * Creates a row keyed by newObject's categoryId and registers it in cache before the field
     * values are copied over.
     */
    public static com.normetra.nepaliquiz.models.local.CategoryData copy(Realm realm, com.normetra.nepaliquiz.models.local.CategoryData newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        com.normetra.nepaliquiz.models.local.CategoryData realmObject = realm.createObject(com.normetra.nepaliquiz.models.local.CategoryData.class, newObject.getCategoryId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // The key is written again with the same value createObject was given.
        realmObject.setCategoryId(newObject.getCategoryId());
        realmObject.setCategoryName(newObject.getCategoryName());
        realmObject.setNepaliName(newObject.getNepaliName());
        return realmObject;
    }

    /**
     * Builds an unmanaged CategoryData from a managed one, returning null for a null input or once
     * currentDepth exceeds maxDepth. cache maps each managed object to its standalone copy and the
     * shallowest depth it was seen at, so repeated references share one copy.
     */
    public static com.normetra.nepaliquiz.models.local.CategoryData createDetachedCopy(com.normetra.nepaliquiz.models.local.CategoryData realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        com.normetra.nepaliquiz.models.local.CategoryData standaloneObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<com.normetra.nepaliquiz.models.local.CategoryData> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached with minDepth 1 and met again at depth 2, the existing copy is
                // returned unchanged.
                return cachedObject.object;
            }
            // Example: cached with minDepth 1 and met again at depth 0, the same copy is reused,
            // minDepth drops to 0 and its fields are copied again below.
            standaloneObject = cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new com.normetra.nepaliquiz.models.local.CategoryData();
            // The new copy is registered with currentDepth as its first minDepth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // Deep copy of all fields, including primary and indexed fields
        standaloneObject.setCategoryId(realmObject.getCategoryId());
        standaloneObject.setCategoryName(realmObject.getCategoryName());
        standaloneObject.setNepaliName(realmObject.getNepaliName());
        return standaloneObject;
    }

    /**
     * Writes only the non-key fields; categoryId already matches because the row was found by that
     * key.
     */
    static com.normetra.nepaliquiz.models.local.CategoryData update(Realm realm, com.normetra.nepaliquiz.models.local.CategoryData realmObject, com.normetra.nepaliquiz.models.local.CategoryData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCategoryName(newObject.getCategoryName());
        realmObject.setNepaliName(newObject.getNepaliName());
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid is false a fixed marker is returned instead of reading the row.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("CategoryData = [");
        stringBuilder.append("{categoryId:");
        // categoryId is appended directly since its column cannot hold null, while the other two
        // fall back to the text null.
        stringBuilder.append(getCategoryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryName:");
        stringBuilder.append(getCategoryName() != null ? getCategoryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nepaliName:");
        stringBuilder.append(getNepaliName() != null ? getNepaliName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash follows the row's location, not its field values, so it agrees with equals: the
        // same row of the same file hashes alike whatever its contents.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits as Long.hashCode does; for example index 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of this exact class can be equal; a plain CategoryData with the same
        // values is not.
        if (o == null || getClass() != o.getClass()) return false;

        CategoryDataRealmProxy aCategoryData = (CategoryDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCategoryData.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCategoryData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they point at the same row index of the same table in the
        // same file.
        if (row.getIndex() != aCategoryData.row.getIndex()) return false;

        return true;
    }

}

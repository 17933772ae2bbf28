/*
 * Maps NotificationData objects onto rows of the "class_NotificationData" table in a Realm
 * database, so that getters and setters read and write the row directly. The static helpers cover
 * the table's life cycle: initTable creates the table and validateTable checks an existing schema
 * and yields the column indices the proxy uses. The import helpers turn JSON or detached objects
 * into rows, and createDetachedCopy turns rows back into plain objects. A proxy is usable only
 * after its realm and row fields are set, either by the Realm instance or by the lookup code
 * below. Until then every accessor fails on those null references.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.normetra.nepaliquiz.models.local.NotificationData;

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
 * Subclass of the model whose overridden accessors go to the bound row instead of Java fields;
 * equality and hashing also depend on that row.
 */
public class NotificationDataRealmProxy extends NotificationData
    implements RealmObjectProxy {

    /**
     * Caches, for one Realm file, the table column index of each of the eight fields so accessors
     * need no lookup by name.
     */
    static final class NotificationDataColumnInfo extends ColumnInfo {

        /**
         * Each index field is resolved once in the constructor and then used as the column
         * argument for every row read and write of its field.
         */
        public final long notificationIdIndex;
        public final long notificationTitleIndex;
        public final long notificationMessageIndex;
        public final long isSeenIndex;
        public final long typeIndex;
        public final long profilePicIndex;
        public final long profileNameIndex;
        public final long profileIdIndex;

        /**
         * Resolves the eight columns in the same order as FIELD_NAMES. path is passed along with
         * the table so that getValidColumnIndex can report which Realm file a problem came from.
         */
        NotificationDataColumnInfo(String path, Table table) {
            // Sized for the eight fields, so the map need not grow while it is filled.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);

            this.notificationIdIndex = getValidColumnIndex(path, table, "NotificationData", "notificationId");
            indicesMap.put("notificationId", notificationIdIndex);
            this.notificationTitleIndex = getValidColumnIndex(path, table, "NotificationData", "notificationTitle");
            indicesMap.put("notificationTitle", notificationTitleIndex);
            this.notificationMessageIndex = getValidColumnIndex(path, table, "NotificationData", "notificationMessage");
            indicesMap.put("notificationMessage", notificationMessageIndex);
            this.isSeenIndex = getValidColumnIndex(path, table, "NotificationData", "isSeen");
            indicesMap.put("isSeen", isSeenIndex);
            this.typeIndex = getValidColumnIndex(path, table, "NotificationData", "type");
            indicesMap.put("type", typeIndex);
            this.profilePicIndex = getValidColumnIndex(path, table, "NotificationData", "profilePic");
            indicesMap.put("profilePic", profilePicIndex);
            this.profileNameIndex = getValidColumnIndex(path, table, "NotificationData", "profileName");
            indicesMap.put("profileName", profileNameIndex);
            this.profileIdIndex = getValidColumnIndex(path, table, "NotificationData", "profileId");
            indicesMap.put("profileId", profileIdIndex);

            // Hands the name-to-index map to the ColumnInfo base, so code that knows only a field
            // name can find its column.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared column indices from the schema; cast to the concrete type in the constructor so
     * accessors reach the named index fields.
     */
    private final NotificationDataColumnInfo columnInfo;
    /**
     * Field names in column order, wrapped so callers of getFieldNames cannot change the list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The order here matches the order in which initTable adds the columns.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("notificationId");
        fieldNames.add("notificationTitle");
        fieldNames.add("notificationMessage");
        fieldNames.add("isSeen");
        fieldNames.add("type");
        fieldNames.add("profilePic");
        fieldNames.add("profileName");
        fieldNames.add("profileId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes a generic ColumnInfo and casts it, so passing info built for another model class fails
     * here with ClassCastException.
     */
    NotificationDataRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (NotificationDataColumnInfo) columnInfo;
    }

    @Override
    public String getNotificationId() {
        // Every accessor runs realm.checkIfValid() before it touches the row, so a proxy whose
        // realm or row is unusable fails before reaching the table.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.notificationIdIndex);
    }

    /**
     * notificationId is the primary key column, created non-nullable in initTable, so null is
     * rejected here instead of written.
     */
    @Override
    public void setNotificationId(String value) {
        realm.checkIfValid();
        // Unlike the other string setters, which store null through setNull, this one throws, and
        // both JSON importers pass a JSON null through it.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field notificationId to null.");
        } else {
            row.setString(columnInfo.notificationIdIndex, value);
        }
    }

    @Override
    public String getNotificationTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.notificationTitleIndex);
    }

    @Override
    public void setNotificationTitle(String value) {
        realm.checkIfValid();
        // Nullable string columns store Java null through setNull instead of an empty string;
        // getNotificationTitle then returns null.
        if (value == null) {
            row.setNull(columnInfo.notificationTitleIndex);
        } else {
            row.setString(columnInfo.notificationTitleIndex, value);
        }
    }

    @Override
    public String getNotificationMessage() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.notificationMessageIndex);
    }

    @Override
    public void setNotificationMessage(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.notificationMessageIndex);
        } else {
            row.setString(columnInfo.notificationMessageIndex, value);
        }
    }

    /**
     * The boolean column is non-nullable, so this getter and its setter have no null case.
     */
    @Override
    public boolean isSeen() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isSeenIndex);
    }

    /**
     * A primitive argument cannot be null, so the setter has no null branch; the JSON importers
     * reject a null isSeen themselves.
     */
    @Override
    public void setSeen(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isSeenIndex, value);
    }

    @Override
    public String getType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
        } else {
            row.setString(columnInfo.typeIndex, value);
        }
    }

    @Override
    public String getProfilePic() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.profilePicIndex);
    }

    @Override
    public void setProfilePic(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.profilePicIndex);
        } else {
            row.setString(columnInfo.profilePicIndex, value);
        }
    }

    @Override
    public String getProfileName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.profileNameIndex);
    }

    @Override
    public void setProfileName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.profileNameIndex);
        } else {
            row.setString(columnInfo.profileNameIndex, value);
        }
    }

    @Override
    public String getProfileId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.profileIdIndex);
    }

    @Override
    public void setProfileId(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.profileIdIndex);
        } else {
            row.setString(columnInfo.profileIdIndex, value);
        }
    }

    /**
     * Creates the table with its schema the first time, or returns the existing table as it is
     * without checking it; validateTable does the checks.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is new, so an existing table with a different
        // layout is left unchanged by this method.
        if (!transaction.hasTable("class_NotificationData")) {
            Table table = transaction.getTable("class_NotificationData");
            // The third argument is nullability: notificationId and isSeen are non-nullable, the
            // other six columns are nullable, and validateTable enforces the same pattern.
            table.addColumn(RealmFieldType.STRING, "notificationId", false);
            table.addColumn(RealmFieldType.STRING, "notificationTitle", true);
            table.addColumn(RealmFieldType.STRING, "notificationMessage", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isSeen", false);
            table.addColumn(RealmFieldType.STRING, "type", true);
            table.addColumn(RealmFieldType.STRING, "profilePic", true);
            table.addColumn(RealmFieldType.STRING, "profileName", true);
            table.addColumn(RealmFieldType.STRING, "profileId", true);
            // The search index is added before setPrimaryKey; validateTable later demands both on
            // notificationId.
            table.addSearchIndex(table.getColumnIndex("notificationId"));
            table.setPrimaryKey("notificationId");
            return table;
        }
        // Existing table path: getTable fetches it without adding columns.
        return transaction.getTable("class_NotificationData");
    }

    /**
     * Checks the stored table against the schema this proxy expects and returns the resolved
     * column indices, throwing RealmMigrationNeededException on the first mismatch found.
     */
    public static NotificationDataColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_NotificationData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The NotificationData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_NotificationData");
        // A column count other than exactly eight is rejected, so both an extra and a missing
        // column stop validation here before any name is checked.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        // Builds a name-to-type map of the stored columns, so later checks look fields up by name
        // and do not depend on column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks because the nullability checks read
        // them from columnInfo.
        final NotificationDataColumnInfo columnInfo = new NotificationDataColumnInfo(transaction.getPath(), table);

        // Each field is checked for presence, then type, then nullability; the first failing check
        // throws.
        if (!columnTypes.containsKey("notificationId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'notificationId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("notificationId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'notificationId' in existing Realm file.");
        }
        // The primary key column must be non-nullable, so a nullable notificationId column fails
        // here.
        if (table.isColumnNullable(columnInfo.notificationIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'notificationId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'notificationId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The stored primary key must be the notificationId column; getPrimaryKey returns a column
        // index, compared with that column's index.
        if (table.getPrimaryKey() != table.getColumnIndex("notificationId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'notificationId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("notificationId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'notificationId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Nullable string fields fail when the stored column is NOT nullable, the reverse of the
        // notificationId and isSeen checks.
        if (!columnTypes.containsKey("notificationTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'notificationTitle' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("notificationTitle") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'notificationTitle' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.notificationTitleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'notificationTitle' is required. Either set @Required to field 'notificationTitle' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("notificationMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'notificationMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("notificationMessage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'notificationMessage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.notificationMessageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'notificationMessage' is required. Either set @Required to field 'notificationMessage' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("isSeen")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isSeen' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSeen") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isSeen' in existing Realm file.");
        }
        // isSeen maps to a primitive boolean, so its column must not accept nulls.
        if (table.isColumnNullable(columnInfo.isSeenIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isSeen' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSeen' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("profilePic")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'profilePic' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("profilePic") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'profilePic' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.profilePicIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'profilePic' is required. Either set @Required to field 'profilePic' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("profileName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'profileName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("profileName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'profileName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.profileNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'profileName' is required. Either set @Required to field 'profileName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("profileId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'profileId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("profileId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'profileId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.profileIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'profileId' is required. Either set @Required to field 'profileId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Reached only when all eight fields pass, so the returned indices match the stored table.
        return columnInfo;
    }

    /**
     * Same name as the one used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_NotificationData";
    }

    /**
     * Returns the shared unmodifiable list, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a row from a JSON object. With update true an existing row with the same
     * notificationId is reused. Only keys present in the JSON are written; absent keys keep the
     * row's current values.
     */
    public static NotificationData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        NotificationData obj = null;
        // Lookup is tried only when updating; otherwise a new row is always created below.
        if (update) {
            Table table = realm.getTable(NotificationData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json isNull is also true when the key is absent, so a JSON without
            // notificationId skips the lookup and falls through to creation.
            if (!json.isNull("notificationId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("notificationId"));
                // findFirstString returns -1 when no row has this key; the proxy is then bound by
                // hand to the found row's realm and row.
                if (rowIndex != -1L) {
                    obj = new NotificationDataRealmProxy(realm.schema.getColumnInfo(NotificationData.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // No reusable row: create one, passing the key to createObject when the JSON has it so the
        // primary key is set at creation.
        if (obj == null) {
            // Example: {"notificationId":"n1"} calls createObject with "n1";
            // {"notificationId":null} passes null; a JSON with no key uses the key-less
            // createObject.
            if (json.has("notificationId")) {
                if (json.isNull("notificationId")) {
                    obj = realm.createObject(NotificationData.class, null);
                } else {
                    obj = realm.createObject(NotificationData.class, json.getString("notificationId"));
                }
            } else {
                obj = realm.createObject(NotificationData.class);
            }
        }
        // On the update path this writes back the same key that was used to find the row; a JSON
        // null here reaches setNotificationId(null), which throws.
        if (json.has("notificationId")) {
            if (json.isNull("notificationId")) {
                obj.setNotificationId(null);
            } else {
                obj.setNotificationId((String) json.getString("notificationId"));
            }
        }
        if (json.has("notificationTitle")) {
            if (json.isNull("notificationTitle")) {
                obj.setNotificationTitle(null);
            } else {
                obj.setNotificationTitle((String) json.getString("notificationTitle"));
            }
        }
        if (json.has("notificationMessage")) {
            if (json.isNull("notificationMessage")) {
                obj.setNotificationMessage(null);
            } else {
                obj.setNotificationMessage((String) json.getString("notificationMessage"));
            }
        }
        // isSeen is non-nullable, so an explicit JSON null throws instead of clearing the value;
        // an absent key leaves it unchanged.
        if (json.has("isSeen")) {
            if (json.isNull("isSeen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isSeen to null.");
            } else {
                obj.setSeen((boolean) json.getBoolean("isSeen"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType((String) json.getString("type"));
            }
        }
        if (json.has("profilePic")) {
            if (json.isNull("profilePic")) {
                obj.setProfilePic(null);
            } else {
                obj.setProfilePic((String) json.getString("profilePic"));
            }
        }
        if (json.has("profileName")) {
            if (json.isNull("profileName")) {
                obj.setProfileName(null);
            } else {
                obj.setProfileName((String) json.getString("profileName"));
            }
        }
        if (json.has("profileId")) {
            if (json.isNull("profileId")) {
                obj.setProfileId(null);
            } else {
                obj.setProfileId((String) json.getString("profileId"));
            }
        }
        // The returned object is a proxy bound to the row, whether reused or new.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created row. The reader must be
     * positioned at the start of that object and ends after its closing brace. No primary key
     * lookup is done, so there is no update path here.
     */
    @SuppressWarnings("cast")
    public static NotificationData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before any field is read, and the fields are then written one by one
        // as their names appear in the stream.
        NotificationData obj = realm.createObject(NotificationData.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("notificationId")) {
                // A null token must be consumed with skipValue before moving on; otherwise the
                // next nextName call would find the null value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNotificationId(null);
                } else {
                    obj.setNotificationId((String) reader.nextString());
                }
            } else if (name.equals("notificationTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNotificationTitle(null);
                } else {
                    obj.setNotificationTitle((String) reader.nextString());
                }
            } else if (name.equals("notificationMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNotificationMessage(null);
                } else {
                    obj.setNotificationMessage((String) reader.nextString());
                }
            } else if (name.equals("isSeen")) {
                // The null is consumed before throwing, but the row created above stays in the
                // realm with whatever fields were already set.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isSeen to null.");
                } else {
                    obj.setSeen((boolean) reader.nextBoolean());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType(null);
                } else {
                    obj.setType((String) reader.nextString());
                }
            } else if (name.equals("profilePic")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProfilePic(null);
                } else {
                    obj.setProfilePic((String) reader.nextString());
                }
            } else if (name.equals("profileName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProfileName(null);
                } else {
                    obj.setProfileName((String) reader.nextString());
                }
            } else if (name.equals("profileId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProfileId(null);
                } else {
                    obj.setProfileId((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped with their whole value, nested objects included, so
                // extra JSON keys do not fail the import.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so a caller reading an enclosing array or object can
        // continue.
        reader.endObject();
        return obj;
    }

    /**
     * Puts object into realm and returns the managed version. An object already bound to a realm
     * with the same path is returned unchanged. With update true, an existing row with the same
     * primary key is overwritten; otherwise a new row is created.
     */
    public static NotificationData copyOrUpdate(Realm realm, NotificationData object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Matches by file path only, so an object from another Realm file is copied rather than
        // returned.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        NotificationData realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as the caller's flag and is cleared when no row matches, so update is
        // used only when there is a row to update.
        if (canUpdate) {
            Table table = realm.getTable(NotificationData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Updating needs a key to search by, so a null notificationId is rejected before the
            // lookup.
            if (object.getNotificationId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getNotificationId());
            // The found row is cached against the source object before its fields are written.
            if (rowIndex != -1L) {
                realmObject = new NotificationDataRealmProxy(realm.schema.getColumnInfo(NotificationData.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // Example: update true but key "n9" not in the table, so findFirstString gives -1
                // and the object is inserted through copy.
                canUpdate = false;
            }
        }

        // Exactly one of update or copy runs, and its result is the managed object returned to the
        // caller.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's notificationId and copies all eight fields into it,
     * returning the managed proxy.
     */
    public static NotificationData copy(Realm realm, NotificationData newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The key is given at creation so the row gets its primary key at once.
        NotificationData realmObject = realm.createObject(NotificationData.class, newObject.getNotificationId());
        // The cache entry is added before the fields are copied, so the source object maps to this
        // row from this point on.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setNotificationId(newObject.getNotificationId());
        realmObject.setNotificationTitle(newObject.getNotificationTitle());
        realmObject.setNotificationMessage(newObject.getNotificationMessage());
        realmObject.setSeen(newObject.isSeen());
        realmObject.setType(newObject.getType());
        realmObject.setProfilePic(newObject.getProfilePic());
        realmObject.setProfileName(newObject.getProfileName());
        realmObject.setProfileId(newObject.getProfileId());
        return realmObject;
    }

    /**
     * Makes a plain NotificationData holding the row's current values, which no longer reads from
     * or writes to the database. Depth limits how far copying goes; cache maps already copied rows
     * to their copies and the smallest depth at which each was met.
     */
    public static NotificationData createDetachedCopy(NotificationData realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        NotificationData standaloneObject;
        // Past the depth limit or for a null object the result is null; with maxDepth 1, a call at
        // currentDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<NotificationData> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (NotificationData) cachedObject.object;
            } else {
                // Met again at a smaller depth: the same plain object is refilled and the stored
                // depth lowered, so the cache keeps the smallest depth seen.
                standaloneObject = (NotificationData) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First time this row is met: a new plain object is cached at the current depth before
            // its fields are filled.
            standaloneObject = new NotificationData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // All eight fields are copied, the primary key included, because the plain object has no
        // row to take it from.
        standaloneObject.setNotificationId(realmObject.getNotificationId());
        standaloneObject.setNotificationTitle(realmObject.getNotificationTitle());
        standaloneObject.setNotificationMessage(realmObject.getNotificationMessage());
        standaloneObject.setSeen(realmObject.isSeen());
        standaloneObject.setType(realmObject.getType());
        standaloneObject.setProfilePic(realmObject.getProfilePic());
        standaloneObject.setProfileName(realmObject.getProfileName());
        standaloneObject.setProfileId(realmObject.getProfileId());
        return standaloneObject;
    }

    /**
     * Writes the new object's values into a row that was found by its primary key, so
     * notificationId is not written; the other seven fields overwrite the stored values, nulls
     * included.
     */
    static NotificationData update(Realm realm, NotificationData realmObject, NotificationData newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setNotificationTitle(newObject.getNotificationTitle());
        realmObject.setNotificationMessage(newObject.getNotificationMessage());
        realmObject.setSeen(newObject.isSeen());
        realmObject.setType(newObject.getType());
        realmObject.setProfilePic(newObject.getProfilePic());
        realmObject.setProfileName(newObject.getProfileName());
        realmObject.setProfileId(newObject.getProfileId());
        return realmObject;
    }

    /**
     * Lists every field in column order inside one bracketed string.
     */
    @Override
    public String toString() {
        // A proxy whose row can no longer be used prints a fixed text instead of reading its
        // fields.
        if (!isValid()) {
            return "Invalid object";
        }
        // Example: id "n1", only isSeen true and the rest null gives NotificationData =
        // [{notificationId:n1},{notificationTitle:null},{notificationMessage:null},{isSeen:true},{type:null},{profilePic:null},{profileName:null},{profileId:null}].
        StringBuilder stringBuilder = new StringBuilder("NotificationData = [");
        stringBuilder.append("{notificationId:");
        stringBuilder.append(getNotificationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationTitle:");
        stringBuilder.append(getNotificationTitle() != null ? getNotificationTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationMessage:");
        stringBuilder.append(getNotificationMessage() != null ? getNotificationMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSeen:");
        stringBuilder.append(isSeen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profilePic:");
        stringBuilder.append(getProfilePic() != null ? getProfilePic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileName:");
        stringBuilder.append(getProfileName() != null ? getProfileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{profileId:");
        stringBuilder.append(getProfileId() != null ? getProfileId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the realm path, table name and row index, the same three values equals compares, so
     * proxies of the same row in the same file give the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Starts at 17 and folds in each part as 31 times the running result plus the part's hash,
        // with 0 for a null string.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves; for index 5
        // the high half is 0, so the part is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so a plain NotificationData with equal values is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        NotificationDataRealmProxy aNotificationData = (NotificationDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aNotificationData.realm.getPath();
        // Paths are compared with null treated as equal to null; the same pattern is used for
        // table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aNotificationData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name have matched.
        if (row.getIndex() != aNotificationData.row.getIndex()) return false;

        return true;
    }

}

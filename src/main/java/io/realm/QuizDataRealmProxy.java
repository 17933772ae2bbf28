/*
 * Binds QuizData to its Realm table class_QuizData. initTable creates the five columns, and
 * validateTable checks an existing table against that same schema and returns a
 * QuizDataColumnInfo. The constructor keeps that column info, so each overridden getter and setter
 * becomes a direct row read or write. Column indices are looked up once by name, so no accessor
 * searches for a column. The realm and row fields of RealmObject must be bound before any accessor
 * runs, and the setters work only inside a write transaction.
 */
package io.realm;

import com.normetra.nepaliquiz.models.local.QuizData;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Proxy that keeps no field values of its own. Every accessor reads or writes the bound row
 * through the column indices in columnInfo, and first calls realm.checkIfValid(). QuizData has no
 * primary key.
 */
public class QuizDataRealmProxy extends QuizData
    implements RealmObjectProxy {

    /**
     * Holds the column indices of the five QuizData fields, looked up by name once per opened
     * table. Because nothing assumes fixed positions, a file that stores the columns in another
     * order still works.
     */
    static final class QuizDataColumnInfo extends ColumnInfo {

        public final long categoryIndex;
        public final long scoreIndex;
        public final long quizIdIndex;
        public final long createdAtIndex;
        public final long isSyncedIndex;

        QuizDataColumnInfo(String path, Table table) {
            // The map is sized for five entries and lets code that has only a field name find its
            // index.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.categoryIndex = getValidColumnIndex(path, table, "QuizData", "category");
            indicesMap.put("category", this.categoryIndex);
            this.scoreIndex = getValidColumnIndex(path, table, "QuizData", "score");
            indicesMap.put("score", this.scoreIndex);
            this.quizIdIndex = getValidColumnIndex(path, table, "QuizData", "quizId");
            indicesMap.put("quizId", this.quizIdIndex);
            this.createdAtIndex = getValidColumnIndex(path, table, "QuizData", "createdAt");
            indicesMap.put("createdAt", this.createdAtIndex);
            this.isSyncedIndex = getValidColumnIndex(path, table, "QuizData", "isSynced");
            indicesMap.put("isSynced", this.isSyncedIndex);

            // setIndicesMap stores the name-to-index map in the base ColumnInfo.
            setIndicesMap(indicesMap);
        }
    }

    private final QuizDataColumnInfo columnInfo;

    /**
     * Package-private, and it takes the column info that validateTable built. The cast fails for
     * column info of any other class.
     */
    QuizDataRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (QuizDataColumnInfo) columnInfo;
    }

    @Override
    public String getCategory() {
        realm.checkIfValid();
        // A null stored value comes back as null.
        return (java.lang.String) row.getString(columnInfo.categoryIndex);
    }

    @Override
    public void setCategory(String value) {
        realm.checkIfValid();
        // Null writes go through setNull, which the nullable column created by initTable allows.
        if (value == null) {
            row.setNull(columnInfo.categoryIndex);
            return;
        }
        row.setString(columnInfo.categoryIndex, value);
    }

    @Override
    public int getScore() {
        realm.checkIfValid();
        // Realm keeps integers as long, and the cast keeps the low 32 bits, which hold every value
        // setScore writes.
        return (int) row.getLong(columnInfo.scoreIndex);
    }

    @Override
    public void setScore(int value) {
        realm.checkIfValid();
        // Widening to long loses nothing, so any int reads back unchanged.
        row.setLong(columnInfo.scoreIndex, (long) value);
    }

    @Override
    public String getQuizId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.quizIdIndex);
    }

    @Override
    public void setQuizId(String value) {
        realm.checkIfValid();
        // Same null handling as setCategory, on the nullable quizId column.
        if (value == null) {
            row.setNull(columnInfo.quizIdIndex);
            return;
        }
        row.setString(columnInfo.quizIdIndex, value);
    }

    @Override
    public Date getCreatedAt() {
        realm.checkIfValid();
        // A null column comes back as null.
        return (java.util.Date) row.getDate(columnInfo.createdAtIndex);
    }

    @Override
    public void setCreatedAt(Date value) {
        realm.checkIfValid();
        // Same null handling as the String setters, on the nullable createdAt column.
        if (value == null) {
            row.setNull(columnInfo.createdAtIndex);
            return;
        }
        row.setDate(columnInfo.createdAtIndex, value);
    }

    @Override
    public void setIsSynced(boolean value) {
        realm.checkIfValid();
        // The value is a primitive boolean, so there is no null branch, and the column is created
        // non-nullable.
        row.setBoolean(columnInfo.isSyncedIndex, value);
    }

    /**
     * Creates the table and its columns only when it does not exist yet; validateTable checks an
     * existing one. The third addColumn argument is the nullable flag: false for the primitive
     * score and isSynced.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // Calling this again on an existing file changes nothing, and it does not add columns that
        // an older table lacks.
        if (!transaction.hasTable("class_QuizData")) {
            Table table = transaction.getTable("class_QuizData");
            // Exactly five columns, the count validateTable demands. The third argument is true
            // for the String and Date fields, which may hold null.
            table.addColumn(RealmFieldType.STRING, "category", true);
            table.addColumn(RealmFieldType.INTEGER, "score", false);
            table.addColumn(RealmFieldType.STRING, "quizId", true);
            table.addColumn(RealmFieldType.DATE, "createdAt", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isSynced", false);
            return table;
        }
        return transaction.getTable("class_QuizData");
    }

    /**
     * Stops at the first mismatch with what initTable creates and throws
     * RealmMigrationNeededException.
     */
    public static QuizDataColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_QuizData")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The QuizData class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_QuizData");
        // Example: a file with a sixth column, or with only four, fails here before any name is
        // checked.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // After the count check, i runs over every column and maps each name to its type.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because the nullability checks need the indices it
        // looks up.
        final QuizDataColumnInfo columnInfo = new QuizDataColumnInfo(transaction.getPath(), table);

        // Each field gets three checks in turn: present, right type, right nullability.
        if (!columnTypes.containsKey("category")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'category' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("category") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'category' in existing Realm file.");
        }
        // Strings, like the Date below, must be nullable because the model's String and Date
        // fields accept null.
        if (!table.isColumnNullable(columnInfo.categoryIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'category' is required. Either set @Required to field 'category' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("score")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'score' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("score") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'score' in existing Realm file.");
        }
        // Primitives are the reverse: a nullable column could hand a null to an int.
        if (table.isColumnNullable(columnInfo.scoreIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'score' does support null values in the existing Realm file. Use corresponding boxed type for field 'score' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("quizId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'quizId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("quizId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'quizId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.quizIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'quizId' is required. Either set @Required to field 'quizId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("createdAt")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'createdAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("createdAt") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'createdAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.createdAtIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'createdAt' is required. Either set @Required to field 'createdAt' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("isSynced")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isSynced' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isSynced") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isSynced' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isSyncedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isSynced' does support null values in the existing Realm file. Use corresponding boxed type for field 'isSynced' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Only a table that passes every check yields column info, which the proxy constructor
        // then receives.
        return columnInfo;
    }

    /**
     * Realm stores class X in table class_X. initTable and validateTable repeat the same literal,
     * so all three must change together.
     */
    public static String getTableName() {
        return "class_QuizData";
    }
}

/*
 * Maps ReviewQuestion fields onto the columns of the Realm table class_ReviewQuestion. initTable
 * creates the six columns when the table is new. validateTable checks an existing table field by
 * field, throws RealmMigrationNeededException at the first difference, and otherwise returns the
 * resolved ReviewQuestionColumnInfo. The proxy constructor takes that column info, so validation
 * must run before any proxy is built; each getter and setter then uses its index against the row
 * the proxy is bound to. String fields sit in nullable columns, while isCorrect and score do not,
 * and the setters follow the same split.
 */
package io.realm;

import com.normetra.nepaliquiz.models.local.ReviewQuestion;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Proxy that keeps no field values of its own. Every accessor reads or writes the bound row
 * through the column indices in columnInfo, and first calls realm.checkIfValid(). ReviewQuestion
 * has no primary key: every question of one quiz shares its quizId.
 */
public class ReviewQuestionRealmProxy extends ReviewQuestion
    implements RealmObjectProxy {

    /**
     * Holds column indices resolved by name from the actual table, so the proxy works whatever
     * order the columns have in the file. The indices are fixed once built and shared by every
     * proxy constructed with this instance.
     */
    static final class ReviewQuestionColumnInfo extends ColumnInfo {

        public final long questionIndex;
        public final long quizIdIndex;
        public final long correctIndex;
        public final long selectedIndex;
        public final long isCorrectIndex;
        public final long scoreIndex;

        ReviewQuestionColumnInfo(String path, Table table) {
            // Sized for the six fields. The same name-to-index pairs stored in the fields below
            // are handed to the base class through setIndicesMap once all six are resolved.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.questionIndex = getValidColumnIndex(path, table, "ReviewQuestion", "question");
            indicesMap.put("question", this.questionIndex);
            this.quizIdIndex = getValidColumnIndex(path, table, "ReviewQuestion", "quizId");
            indicesMap.put("quizId", this.quizIdIndex);
            this.correctIndex = getValidColumnIndex(path, table, "ReviewQuestion", "correct");
            indicesMap.put("correct", this.correctIndex);
            this.selectedIndex = getValidColumnIndex(path, table, "ReviewQuestion", "selected");
            indicesMap.put("selected", this.selectedIndex);
            this.isCorrectIndex = getValidColumnIndex(path, table, "ReviewQuestion", "isCorrect");
            indicesMap.put("isCorrect", this.isCorrectIndex);
            this.scoreIndex = getValidColumnIndex(path, table, "ReviewQuestion", "score");
            indicesMap.put("score", this.scoreIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast once in the constructor, so a ColumnInfo of another type fails there with
     * ClassCastException rather than on the first accessor call.
     */
    private final ReviewQuestionColumnInfo columnInfo;

    ReviewQuestionRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ReviewQuestionColumnInfo) columnInfo;
    }

    @Override
    public String getQuestion() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.questionIndex);
    }

    @Override
    public void setQuestion(String value) {
        realm.checkIfValid();
        // A null value clears the cell with setNull. This relies on the column being nullable,
        // which initTable sets and validateTable requires for every String field.
        if (value == null) {
            row.setNull(columnInfo.questionIndex);
            return;
        }
        row.setString(columnInfo.questionIndex, value);
    }

    @Override
    public void setQuizId(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.quizIdIndex);
            return;
        }
        row.setString(columnInfo.quizIdIndex, value);
    }

    @Override
    public String getCorrect() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.correctIndex);
    }

    @Override
    public void setCorrect(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.correctIndex);
            return;
        }
        row.setString(columnInfo.correctIndex, value);
    }

    @Override
    public String getSelected() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.selectedIndex);
    }

    @Override
    public void setSelected(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.selectedIndex);
            return;
        }
        row.setString(columnInfo.selectedIndex, value);
    }

    @Override
    public void setIsCorrect(boolean value) {
        realm.checkIfValid();
        // isCorrect is a non-nullable column, so the primitive is written directly with no null
        // branch.
        row.setBoolean(columnInfo.isCorrectIndex, value);
    }

    @Override
    public int getScore() {
        realm.checkIfValid();
        // The row stores a long. setScore only writes int-range values, so this narrowing cast
        // returns them unchanged. A larger value written by other means would lose its high bits:
        // 2^32 + 5 would read back as 5.
        return (int) row.getLong(columnInfo.scoreIndex);
    }

    @Override
    public void setScore(int value) {
        realm.checkIfValid();
        // Widened because the row stores every INTEGER column through setLong.
        row.setLong(columnInfo.scoreIndex, (long) value);
    }

    /**
     * Creates the table and its columns only when it does not exist yet; validateTable checks an
     * existing one. The third addColumn argument is the nullable flag: false for the primitive
     * isCorrect and score.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // hasTable comes first because getTable in the other branch hands back a table that still
        // needs its columns. For an existing table nothing is added, so a changed schema is left
        // for validateTable to report.
        if (!transaction.hasTable("class_ReviewQuestion")) {
            Table table = transaction.getTable("class_ReviewQuestion");
            // Columns are created in this order: question, quizId, correct, selected, isCorrect,
            // score. The proxy never depends on that order, because ReviewQuestionColumnInfo looks
            // indices up by name.
            table.addColumn(RealmFieldType.STRING, "question", true);
            table.addColumn(RealmFieldType.STRING, "quizId", true);
            table.addColumn(RealmFieldType.STRING, "correct", true);
            table.addColumn(RealmFieldType.STRING, "selected", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isCorrect", false);
            table.addColumn(RealmFieldType.INTEGER, "score", false);
            return table;
        }
        return transaction.getTable("class_ReviewQuestion");
    }

    /**
     * Stops at the first mismatch with what initTable creates and throws
     * RealmMigrationNeededException.
     */
    public static ReviewQuestionColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table is reported, not created; creating it is initTable's job.
        if (!transaction.hasTable("class_ReviewQuestion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ReviewQuestion class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ReviewQuestion");
        // Exactly six columns are required, so an extra column also fails here. A table holding
        // all six expected fields plus one more reports "expected 6 but was 7".
        if (table.getColumnCount() != 6) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
        }
        // Builds a name-to-type map over columns 0 to 5, which the count check has just guaranteed
        // exist. The per-field checks below look their types up here by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks need each field's
        // column index.
        final ReviewQuestionColumnInfo columnInfo = new ReviewQuestionColumnInfo(transaction.getPath(), table);

        // Each field gets three checks in turn: present, of the expected type, then of the
        // expected nullability. For example, a file where score is a nullable INTEGER passes every
        // earlier check and fails only at the last one, with the message about the boxed type.
        if (!columnTypes.containsKey("question")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'question' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("question") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'question' in existing Realm file.");
        }
        // String fields must accept null, matching the setters that write null through setNull.
        if (!table.isColumnNullable(columnInfo.questionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'question' is required. Either set @Required to field 'question' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("correct")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'correct' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("correct") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'correct' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.correctIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'correct' is required. Either set @Required to field 'correct' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("selected")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'selected' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("selected") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'selected' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.selectedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'selected' is required. Either set @Required to field 'selected' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("isCorrect")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isCorrect' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isCorrect") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isCorrect' in existing Realm file.");
        }
        // Primitive fields are the reverse: the column must not be nullable, since the boolean and
        // int accessors cannot represent null.
        if (table.isColumnNullable(columnInfo.isCorrectIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isCorrect' does support null values in the existing Realm file. Use corresponding boxed type for field 'isCorrect' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("score")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'score' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("score") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'score' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.scoreIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'score' does support null values in the existing Realm file. Use corresponding boxed type for field 'score' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    /**
     * The same name that initTable and validateTable use: "class_" followed by the model class
     * name.
     */
    public static String getTableName() {
        return "class_ReviewQuestion";
    }
}

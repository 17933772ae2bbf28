/*
 * Stand-in for Realm 0.87 (io.realm), written for this project: a small plain replacement so the
 * app's code runs. It is not the real library.
 */
package io.realm.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * All tables of one store, plus the names of the model classes they hold. They are read from the
 * store's file (Java serialization) when it exists and written back by commit().
 */
public class ImplicitTransaction {

    private final File file;
    private HashMap<String, Table> tables = new HashMap<String, Table>();
    private ArrayList<String> classNames = new ArrayList<String>();

    @SuppressWarnings("unchecked")
    public ImplicitTransaction(String path) {
        file = new File(path);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<String, Table>) in.readObject();
                classNames = (ArrayList<String>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public String getPath() {
        return file.getPath();
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * The table of that name, made empty when missing.
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    public ArrayList<String> getClassNames() {
        return classNames;
    }

    public void commit() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
            out.writeObject(classNames);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Drops every table and the file.
     */
    public void clear() {
        tables.clear();
        classNames.clear();
        file.delete();
    }
}

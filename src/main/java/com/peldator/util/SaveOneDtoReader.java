package com.peldator.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取 Saveone 数据库中 saveonedto 表的数据
 */
public class SaveOneDtoReader {
    private String dbPath;
    private String tableName = "saveonedto";

    public SaveOneDtoReader(String filePath) {
        dbPath = filePath;
    }

    /**
     * Returns one draft per row of saveonedto, or an empty list when the file is absent or cannot
     * be opened. Columns are matched by name, so their order does not matter and unknown columns
     * are ignored. A missing column leaves its field at the Java default: null, 0 or 0.0.
     */
    public List<InvestRecordDraft> readRecords(){
        List<InvestRecordDraft> records = new ArrayList<>();
        SQLiteDatabase db = openDatabase(dbPath);
        if(db != null) {
            // tableName is a fixed field, so the query text never varies.
            Cursor cursor = db.rawQuery("select * from " + tableName, null);
            InvestRecordDraft record;
            while (cursor.moveToNext()) {
                record = new InvestRecordDraft();

                int columnCount = cursor.getColumnCount();
                String colName;
                for (int i = 0; i < columnCount; i++) {
                    colName = cursor.getColumnName(i);
                    switch (colName) {
                        case "pro_name":
                            record.d = cursor.getString(i); // project name
                            break;
                        case "place":
                            record.f = cursor.getString(i); // platform name
                            break;
                        case "start_time":
                            record.a = cursor.getString(i);
                            break;
                        case "outTime":
                            record.h = cursor.getString(i);
                            break;
                        case "mana_pay":
                            record.v = cursor.getDouble(i);
                            break;
                        case "re_mark":
                            record.c = cursor.getString(i);
                            break;
                        case "invest_value":
                            record.p = cursor.getDouble(i);
                            break;
                        case "bid_prize":
                            record.s = cursor.getDouble(i);
                            break;
                        case "year_rate":
                            record.q = cursor.getDouble(i);
                            break;
                        case "new_rate_type":
                            record.i = cursor.getInt(i);
                            break;
                        case "is360Year":
                            record.n = cursor.getInt(i);
                            break;
                        case "is30Month":
                            record.o = cursor.getInt(i);
                            break;
                        case "guDingHKDay":
                            record.j = cursor.getString(i);
                            break;
                        case "extr_prize":
                            record.x = cursor.getDouble(i);
                            break;
                        case "red_package":
                            record.I = cursor.getDouble(i);
                            break;
                        case "back_type":
                            record.E = cursor.getInt(i);
                            break;

                        // limit_type limit
                        case "limitType":
                            // limitType and limit become the term unit A and the length C.
                            // toInVestPrjRecord treats A == 6 as months and any other value as
                            // days.
                            record.A = cursor.getInt(i);
                            break;
                        case "limit":
                            record.C = cursor.getInt(i);
                            break;
                        default:
                            break;
                    }
                }
               records.add(record);
            }
            cursor.close();
            db.close();
        }

        return records;
    }

    /**
     * Returns null instead of throwing when the file is absent or opening fails. Checking exists()
     * first stops openOrCreateDatabase from creating an empty database at that path.
     */
    private SQLiteDatabase openDatabase(String filePath){
        SQLiteDatabase database = null;
        try{
            File file = new File(filePath);
            if(file.exists()) {
                database = SQLiteDatabase.openOrCreateDatabase(filePath, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return database;
    }
}

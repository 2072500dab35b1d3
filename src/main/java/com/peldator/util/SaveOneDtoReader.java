/*
 * Reads every row of the saveonedto table from an existing SQLite file into InvestRecordDraft
 * objects. readRecords opens the file through openDatabase, copies each known column into the
 * matching draft field by column name, then closes the cursor and the database. The drafts are
 * later turned into project records by InvestRecordDraft.toInVestPrjRecord.
 */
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
    /**
     * Set once by the constructor and read only when readRecords opens the file.
     */
    private String dbPath;
    private String tableName = "saveonedto";

    public SaveOneDtoReader(String filePath) {
        dbPath = filePath;
    }

    /**
     * Never returns null: a missing or unopenable file gives an empty list. Drafts are not
     * validated here, so columns absent from the row keep the field defaults of null and 0.
     */
    public List<InvestRecordDraft> readRecords(){
        List<InvestRecordDraft> records = new ArrayList<>();
        SQLiteDatabase db = openDatabase(dbPath);
        if(db != null) {
            // select * leaves the column order unknown, which is why fields are matched by name
            // below.
            Cursor cursor = db.rawQuery("select * from " + tableName, null);
            InvestRecordDraft record;
            while (cursor.moveToNext()) {
                record = new InvestRecordDraft();

                int columnCount = cursor.getColumnCount();
                String colName;
                for (int i = 0; i < columnCount; i++) {
                    colName = cursor.getColumnName(i);
                    // Names must match exactly, including case. Unknown columns fall to default
                    // and are ignored, and a repeated column name overwrites the earlier value.
                    switch (colName) {
                        case "pro_name":
                            record.projectName = cursor.getString(i); // project name
                            break;
                        case "place":
                            record.platformName = cursor.getString(i); // platform name
                            break;
                        case "start_time":
                            record.startTime = cursor.getString(i);
                            break;
                        case "outTime":
                            record.outTime = cursor.getString(i);
                            break;
                        case "mana_pay":
                            record.managementFee = cursor.getDouble(i);
                            break;
                        case "re_mark":
                            record.remark = cursor.getString(i);
                            break;
                        case "invest_value":
                            record.principal = cursor.getDouble(i);
                            break;
                        case "bid_prize":
                            record.bidPrize = cursor.getDouble(i);
                            break;
                        case "year_rate":
                            record.yearRate = cursor.getDouble(i);
                            break;
                        // Kept as an int; toInVestPrjRecord treats 7 as a yearly rate and anything
                        // else as daily.
                        case "new_rate_type":
                            record.rateType = cursor.getInt(i);
                            break;
                        // Stored in yearDays; only the value 360 selects the 360-day year variant
                        // during conversion.
                        case "is360Year":
                            record.yearDays = cursor.getInt(i);
                            break;
                        case "is30Month":
                            record.is30Month = cursor.getInt(i);
                            break;
                        // Read as text because the conversion parses it itself, using day 1 when
                        // it is null or not a number.
                        case "guDingHKDay":
                            record.repaymentDay = cursor.getString(i);
                            break;
                        case "extr_prize":
                            record.extraPrize = cursor.getDouble(i);
                            break;
                        case "red_package":
                            record.redPackage = cursor.getDouble(i);
                            break;
                        case "back_type":
                            record.backType = cursor.getInt(i);
                            break;

                        // limit_type limit
                        case "limitType":
                            // limitType and limit become the term unit and the term length.
                            // toInVestPrjRecord treats limitType 6 as months and any other value
                            // as days.
                            record.limitType = cursor.getInt(i);
                            break;
                        case "limit":
                            record.limit = cursor.getInt(i);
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
     * Returns null when the file is absent or opening throws; the exception is only printed.
     */
    private SQLiteDatabase openDatabase(String filePath){
        SQLiteDatabase database = null;
        try{
            File file = new File(filePath);
            if(file.exists()) {
                // Because of the exists check above, a missing path yields null here instead of a
                // new empty database file.
                database = SQLiteDatabase.openOrCreateDatabase(filePath, null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return database;
    }
}

/*
 * Opens the app's xUtils DbUtils database and keeps its schema compatible across app updates. The
 * database version is the app's versionCode, so a build with a higher code reaches
 * DatabaseUpgradeListener. That listener calls addMissingColumns, which adds a column for each
 * field of UserEntity that the stored table lacks.
 */
package com.galsadex.android.chianFM.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.lidroid.xutils.DbUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper
{
	private int version;

	private DbUtils db;

	public DbUtils getDb()
	{
		return db;
	}

	public DatabaseHelper(Context context,int userId)
	{
		PackageInfo info = null;
		try
		{
			// versionCode comes from the installed package; if the lookup fails, the version falls
			// back to 1.
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = info.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			version = 1;
		}


		DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);


		config.setDbVersion(version);

		config.setDbUpgradeListener(new DatabaseUpgradeListener(this));
		// A userId of -1 selects fmfollow.db; any other id uses chianfm.db.
		if(userId!=-1){
			config.setDbName("chianfm.db");
		}else{
			config.setDbName("fmfollow.db");
		}
		db = DbUtils.create(config);
		db.configAllowTransaction(true);
		db.configDebug(true);


	}

	static void addMissingColumns(DbUtils utils, String table)
	{
		// Any exception ends the pass silently, so columns that come after a failing ALTER are not
		// added.
		try
		{
			// Loaded by name through reflection; its declared fields supply the column names.
			Class user = Class.forName("com.galsadex.android.chianFM.bean.UserEntity");


			if (utils.tableIsExist(user))
			{
				List<String> cols = new ArrayList<>();

				// Column names come from the cursor's metadata, so this works even when the table
				// has no rows.
				Cursor cursor = utils.execQuery("select * from " + table);

				int count = cursor.getColumnCount();
				for (int i = 0; i < count; i++)
				{
					cols.add(cursor.getColumnName(i));
				}
				cursor.close();


				Field[] fields = user.getDeclaredFields();
				for (int i = 0; i < fields.length; i++)
				{
					String name = fields[i].getName();

					if (name.equals("_id"))
					{
						continue;
					}

					// Class.toString gives "class java.lang.String" for String and the bare name,
					// such as "int", for primitives; fields of other types get no column. Example:
					// a missing String field title runs "alter table User add title TEXT ".
					String type = fields[i].getType().toString();
					if (!cols.contains(name))
					{
						if (type.equals("class java.lang.String"))
						{
							utils.execNonQuery("alter table " + table + " add " + name + " TEXT ");
						}
						else if (type.equals("int") || type.equals("long") || type.equals("boolean"))
						{
							utils.execNonQuery("alter table " + table + " add " + name + " INTEGER ");
						}

					}

				}


			}

		}
		catch (Exception e)
		{

		}

	}

}

/*
 * Upgrade hook that xUtils calls on a database version change; only an increase adds missing
 * columns to the User table.
 */
package com.galsadex.android.chianFM.util;

import com.lidroid.xutils.DbUtils;

class DatabaseUpgradeListener implements DbUtils.DbUpgradeListener
{
	final DatabaseHelper helper;

	DatabaseUpgradeListener(DatabaseHelper helper)
	{

		this.helper = helper;
	}

	@Override
	public void onUpgrade(DbUtils utils, int oldVersion, int newVersion)
	{
		if (newVersion > oldVersion)
		{
			DatabaseHelper.addMissingColumns(utils, "User");
		}

	}
}

/*
 * Keeps the followed users in a local database table through one shared instance, mirrors them in
 * the application-wide user list, and tells the server about each follow change. fetchUserList
 * asks the server for the list, and UserListCallback then replaces the table and the in-memory
 * list. follow and unfollow change the table and list, adjust the follower count of the device's
 * session user, and send an add or cancel request. The database handle is static; the eager
 * instance field creates it when the class loads, before any static method can use it.
 */
package com.galsadex.android.chianFM.util.follow2;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.api.FollowUrls;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.DatabaseHelper;
import com.galsadex.android.chianFM.util.http.HttpManager;
import com.galsadex.android.chianFM.util.publics.LogUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FollowManager {

    /**
     * Created at class load, which also opens the database handle that the static saveUsers relies
     * on.
     */
    private static FollowManager instance = new FollowManager();

    public synchronized static FollowManager getInstance() {
        return instance;
    }

    /**
     * Written by UserListCallback with the list from the server.
     */
    static List<UserEntity> userList;

    private static DbUtils dbManager;

    private FollowManager() {
        DatabaseHelper databaseHelper = new DatabaseHelper(MainApplication.getInstance(), -1);
        dbManager = databaseHelper.getDb();
    }

    public void fetchUserList() {
        HttpManager.get(FollowUrls.followListUrl(), new UserListCallback(this));
    }

    /**
     * Only checks that the UserEntity table exists, so an existing but empty table still gives
     * true; a database error gives false.
     */
    public boolean hasUsers(){
        try {
            if (dbManager.tableIsExist(UserEntity.class)) {
                return true;
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void saveUsers(List<UserEntity> list) {
        //先删后存
        try {
            // An error while clearing is ignored, and the saving loop below still runs.
            if (dbManager.tableIsExist(UserEntity.class)) {
                List<UserEntity> dbList = dbManager.findAll(UserEntity.class);

                for (UserEntity user : dbList) {
                    dbManager.delete(UserEntity.class, WhereBuilder.b(
                            "fmid", "=", user.getFmid()));
                }
            }
        } catch (DbException e) {

        }

        //存储
        for (UserEntity user : list) {
            // Each user is saved on its own, so one failing row is logged and the others are still
            // stored.
            try {
                dbManager.saveOrUpdate(user);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public List<UserEntity> getUsers() {
        List<UserEntity> list=new ArrayList<>();
        try {
             // On a database error the empty list made above is returned.
             list = dbManager.findAll(UserEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public int follow(UserEntity userEntity) {
        // Returns 0 on success or when the user is already followed, and -2 when the database
        // fails.
        int result = 0;
        boolean added = false;
        // The add request is sent before the local check, so the server is asked even when the
        // user is already stored locally.
        sendFollowRequest(userEntity.getFmid(), 0);
        try {
            if (!isFollowing(userEntity.getFmid())) {
                dbManager.saveOrUpdate(userEntity);
                // Keeps the in-memory list in step with the table.
                MainApplication.userList.add(userEntity);
                added = true;
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            result = -2;
        } finally {
            // The follower count is incremented only when the user was newly stored.
            if (added) {
                UserEntity user = UserSession.getInstance().getUser(AppConfig.deviceId);
                user.setFollowerCount(user.getFollowerCount() + 1);
                UserSession.getInstance().saveUser(user);
            }
        }

        return result;
    }

    /**
     * Local removal happens only when the user is stored. The count update happens only after a
     * successful removal; the session calls and server request in finally run regardless.
     */
    public void unfollow(int fmid) {
        boolean removed = false;
        try {
            if (isFollowing(fmid)) {
                dbManager.delete(UserEntity.class, WhereBuilder.b(
                        "fmid", "=", fmid + ""));
                removed = true;

                // Removes every in-memory entry with this fmid, using the iterator so that removal
                // during the walk is allowed.
                Iterator<UserEntity> it = MainApplication.userList.iterator();
                while (it.hasNext()) {
                    UserEntity user = it.next();
                    if (user.getFmid() == fmid) {
                        it.remove();
                    }
                }
            }
        } catch (com.lidroid.xutils.exception.DbException e) {

        } finally {
            UserEntity user = UserSession.getInstance().getUser(AppConfig.deviceId);
            // Worked example: a count of 0 gives num -1, which is clamped to 0 below.
            int num = user.getFollowerCount() - 1;
            if (removed) {
                user.setFollowerCount(num >= 0 ? num : 0);
            }
            UserSession.getInstance().logout(user.getFmid() + "");
            UserSession.getInstance().saveUser(user);
            sendFollowRequest(fmid, 1);
        }
    }

    public boolean isFollowing(int fmid) {
        // The query selects only fmid and name, since only whether any row exists matters; a query
        // error leaves this empty list and gives false.
        List dbModelList = new ArrayList();

        try {
            dbModelList =
                    dbManager.findDbModelAll(com.lidroid.xutils.db.sqlite.Selector.from(UserEntity.class).where(
                            "fmid", "=", fmid + "").select(
                            new String[]{"fmid", "name"}));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally decides the result in every case, including after a caught
            // query error.
            if (dbModelList != null && dbModelList.size() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void clearUsers() {
        try {
            // Drops the whole table, so hasUsers gives false afterwards.
            dbManager.dropTable(UserEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }



    private void sendFollowRequest(int fmid, int followType) {
        String url = "";
        // followType 0 selects the add URL; any other value selects the cancel URL.
        if (followType == 0) {
            url = FollowUrls.addFollowUrl(fmid);
        } else {
            url = FollowUrls.cancelFollowUrl(fmid);
        }
        LogUtils.info("关注的链接是+" + url);
        HttpManager.get(url, new FollowCallback(this));
    }


}

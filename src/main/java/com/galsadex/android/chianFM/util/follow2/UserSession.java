/*
 * Keeps the logged-in user in one shared instance. The UserEntity is cached in memory and
 * persisted in shared preferences as a serialized string plus a login flag. Each save writes both
 * preference entries and the cache, and reads fall back from the cache to decoding the stored
 * string. Coin updates and getters check the login flag first, then read the user, change it and
 * save it again. Logging out removes both entries, clears the cache and posts an event on the
 * default EventBus.
 */
package com.galsadex.android.chianFM.util.follow2;

import com.galsadex.android.chianFM.MainApplication;
import com.galsadex.android.chianFM.bean.UserEntity;
import com.galsadex.android.chianFM.bean.eventbus.CodeBean;
import com.galsadex.android.chianFM.config.AppConfig;
import com.galsadex.android.chianFM.util.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

import java.io.EOFException;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class UserSession {

    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    private static UserSession instance = new UserSession();
    private String userKey = "CURRENT_USER";
    private String userIdKey = "CURRENT_USER_ID";
    private String loginKey = "IS_LOGIN";
    /**
     * In-memory copy of the user. It is null until a save or the first successful decode, and
     * again after logout.
     */
    UserEntity currentUser = null;

    public static synchronized UserSession getInstance() {
        return instance;
    }

    public void saveUser(UserEntity user) {
        // If serialization throws, the error is printed and the empty string is stored. The login
        // flag and the cache are still set to this user.
        String jsonToSave = "";
        try {
            jsonToSave = Base64Serializer.encode(user);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        SharedPreferencesUtils.put(MainApplication.getInstance(), userKey, jsonToSave);
        SharedPreferencesUtils.put(MainApplication.getInstance(), loginKey, true);
        currentUser = user;
    }

    public UserEntity getUser(String token) {
        // Decodes from preferences only on a cache miss. A failed or null decode leaves the cache
        // null, so the next call tries again.
        if (currentUser == null) {
            String userSaved = (String) SharedPreferencesUtils.get(MainApplication.getInstance(), userKey, "");
            try {
                UserEntity entitySaved = (UserEntity) Base64Serializer.decode(userSaved);
                if (entitySaved != null)
                    currentUser = entitySaved;
            } catch (EOFException e) {
                e.printStackTrace();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return currentUser;
    }


    /**
     * Synchronized so that two adds on the singleton cannot interleave their read-modify-write.
     * Nothing happens when the flag says logged out or no user can be read.
     */
    public synchronized void addChineseCoin(int coins) {
        if (isLoggedIn()) {
            UserEntity entity = getUser("");
            if (entity != null) {
                // The stored value is in hundredths: adding 3 coins raises it by 300.
                entity.setChineseCoin(entity.getChineseCoin() + coins * 100);
                saveUser(entity);
            }
        }
    }

    public synchronized void addMeCoin(int coins) {
        if (isLoggedIn()) {
            UserEntity entity = getUser("");
            if (entity != null) {
                entity.setMeCoinTotal(entity.getMeCoinTotal() + coins);
                saveUser(entity);
            }
        }
    }



    /**
     * Overwrites the total instead of adding to it, under the same login and null checks as
     * addMeCoin.
     */
    public synchronized void setMeCoinTotal(int coins) {
        if (isLoggedIn()) {
            UserEntity entity = getUser("");
            if (entity != null) {
                entity.setMeCoinTotal(coins);
                saveUser(entity);
            }
        }
    }

    public synchronized void logout(String token) {
        SharedPreferencesUtils.remove(MainApplication.getInstance(), userKey);
        SharedPreferencesUtils.remove(MainApplication.getInstance(), loginKey);
        currentUser = null;
        // Posted only after both preference entries and the cache are cleared.
        EventBus.getDefault().post(new CodeBean(5003));
    }

    /**
     * Stores the user exactly as saveUser does; only user reaches preferences.
     */
    public void saveUserExtended(UserEntity user, String token, String... tokenSecret) {
        String jsonToSave = "";
        try {
            jsonToSave = Base64Serializer.encode(user);
        } catch (IOException e1) {
            e1.printStackTrace();
       }
        SharedPreferencesUtils.put(MainApplication.getInstance(), userKey, jsonToSave);
        SharedPreferencesUtils.put(MainApplication.getInstance(), loginKey, true);
        currentUser = user;
      }

    /**
     * Returns 0 when logged out or when no user can be read.
     */
    public synchronized int getFmid() {
        if (isLoggedIn() && getUser("") != null)
            return getUser("").getFmid();
        return 0;
    }

    public synchronized String getCaptcha() {
        if (isLoggedIn() && getUser("") != null)
            return  getUser("").getCaptcha();
        return "";
    }
    /**
     * 判断用户是否登录过
     *
     * @return 登陆 true 没登录 false
     */
    public synchronized boolean isLoggedIn() {
        // Reads only the flag. It can be true while getUser returns null, for example after a
        // serialization failure in saveUser.
        return (boolean) SharedPreferencesUtils.get(MainApplication.getInstance(), loginKey, false);
    }

    /**
     * 重新加载当前用户并清空其活动直播列表
     */
    public void loadDefaultUser() {
        // Needs a stored or cached user; with none, currentUser is null and the next line throws.
        // The emptied list is then persisted through saveUser.
        currentUser = getUser(AppConfig.userKey);
        currentUser.setActivityLiveList(new ArrayList<>());
        saveUser(currentUser);
    }

}

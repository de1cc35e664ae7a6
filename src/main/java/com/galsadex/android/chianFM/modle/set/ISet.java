package com.galsadex.android.chianFM.modle.set;

import java.io.File;
import java.util.Map;

/**
 * 个人信息
 */
public interface ISet {

    /**
     * 设置基本信息
     * @param user 用户信息
     * @param pass 随用户信息一起保存
     */
    void SetBaseInfo(Map<String,Object> user,String pass);

    /**
     * 设置头像
     * @param file 头像文件
     */
    void SetHead(File file);
}

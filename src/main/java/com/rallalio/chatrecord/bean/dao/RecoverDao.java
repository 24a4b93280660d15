/*
 * Data access contract for ChatRecord rows that hold ScanModel data: inserting rows, deleting and
 * looking up rows by path, listing rows by type, and renaming or moving a row by uid.
 */
package com.rallalio.chatrecord.bean.dao;

import com.rallalio.chatrecord.bean.ScanModel;

import java.util.List;

/**
 * 从回收站中恢复的文件数据库接口类：
 * 用来操作回收站中的文件
 */

public interface RecoverDao {

    /**
     * 插入多条记录
     */
    void insertRecoverData(List<ScanModel> modelList);

    /**
     * 插入一条记录
     */
    void insertRecoverData(ScanModel model);

    void deleteDataByPath(String path);

    /**
     * 根据类型查找所有数据
     */
    List<ScanModel> getRecoverAllDataByType(String type);

    ScanModel checkThisModeIsRecover(String path);

    void modifyFileName(String fileName,long uid);

    void modifyFilePath(String path,long uid);

}

/*
 * Stores and loads values as files in the directory given by Constants.getNoBackupFilesDirPath,
 * one file per key, converting them through the save and load functions passed to the constructor.
 * One read-write lock per instance guards both paths: readData takes the read lock and saveData
 * takes the write lock. Two DataSaver instances using the same key do not exclude each other.
 * Failures on either path are printed and swallowed, so readData falls back to its default and
 * saveData returns without telling the caller.
 */
package com.kyant.vanilla.datasaver;

import com.kyant.vanilla.Constants;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

import score.Score;

public final class DataSaver {
    public final ReentrantReadWriteLock lock;
    public final Function1 save;
    public final Function1 load;

    public DataSaver(Function1 save, Function1 load) {
        this.save = save;
        this.load = load;
        this.lock = new ReentrantReadWriteLock();
    }

    public final Object readData(String str, Serializable defaultValue) {
        Object inv = null;
        try {
            ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
            readLock.lock();
            try {
                File file = new File(Constants.getNoBackupFilesDirPath(), str);
                // A missing file gives null, which the return below replaces with defaultValue,
                // just as it replaces a null result from load.
                inv = file.exists() ? this.load.invoke(Score.readBytes(file)) : null;
            } finally {
                readLock.unlock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inv != null ? inv : defaultValue;
    }

    public final void saveData(String key, Object value) {
        int readHoldCount;
        ResultKt.checkNotNullParameter("key", key);
        try {
            ReentrantReadWriteLock rwLock = this.lock;
            ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();
            // Read locks held by this thread must be released before the write lock can be taken
            if (rwLock.getWriteHoldCount() == 0) {
                // Example: a thread holding two read locks gets readHoldCount 2, drops both, and
                // takes both back in the finally block. A thread that already holds the write lock
                // keeps the count at 0, since re-entering the write lock needs no release.
                readHoldCount = rwLock.getReadHoldCount();
            } else {
                readHoldCount = 0;
            }
            for (int i = 0; i < readHoldCount; i++) {
                readLock.unlock();
            }
            ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
            writeLock.lock();
            try {
                Score.writeBytes(new File(Constants.getNoBackupFilesDirPath(), key), (byte[]) this.save.invoke(value));
            } finally {
                // Read locks are taken back before the write lock is released, a downgrade that
                // ReentrantReadWriteLock allows, so the caller regains its read holds with no
                // other writer able to get in between.
                for (int i = 0; i < readHoldCount; i++) {
                    readLock.lock();
                }
                writeLock.unlock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

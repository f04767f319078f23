/*
 * Room database base class whose only exposed accessor returns a MessageDao.
 */
package com.draratec.torralin.common.db;

import androidx.room.RoomDatabase;

import app.quavaro.db.MessageDao;

public abstract class QuavaRoDatabase extends RoomDatabase {
    public abstract MessageDao getAnswerDao();

}

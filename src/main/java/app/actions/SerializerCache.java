/*
 * Caches serializers per class and per list of type arguments, building missing ones with a
 * two-argument factory. Separately, it reads the distinct tags of a work spec from a work
 * database. The constructor used decides the role. delegate and store are typed Object and cast on
 * each call, so calling the method of the other role fails with a ClassCastException.
 */
package app.actions;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.KSerializer;

// Holds either a serializer factory with its cache map, or a work database with its tag adapter.
public final class SerializerCache implements SerializerLookup {
    public final Object delegate;
    public final Object store;

    public SerializerCache(functions.Function2 block) {
        this.delegate = block;
        this.store = new ConcurrentHashMap();
    }

    public SerializerCache(WorkDatabase_Impl wallpaperDao) {
        this.delegate = wallpaperDao;
        this.store = new workdb.WorkTagInsertAdapter(wallpaperDao);
    }

    @Override
    public Object findOrCreateSerializer(reflection.KotlinClass key, ArrayList types) {
        Class keyClass = androidx.appcompat.widget.i_2.e(key);
        ConcurrentHashMap serializers = (ConcurrentHashMap) this.store;
        Object result = serializers.get(keyClass);
        if (result == null) {
            result = new TypeArgumentCache();
            Object oldResult = serializers.putIfAbsent(keyClass, result);
            if (oldResult != null) {
                result = oldResult;
            }
        }
        TypeArgumentCache serializerCache = (TypeArgumentCache) result;
        ArrayList keys = new ArrayList(kotlin.collections.p_2.u(types, 10));
        for (reflection.KotlinType type : (ArrayList<reflection.KotlinType>) types) {
            keys.add(new TypeKey(type));
        }
        ConcurrentHashMap cache = serializerCache.entries;
        Object serializer = cache.get(keys);
        if (serializer == null) {
            Object created;
            // A throwing factory becomes a failure value that is cached like a success, so the
            // factory is not called again for the same class and type arguments.
            try {
                created = (KSerializer) ((functions.Function2) this.delegate).invoke(key, types);
            } catch (Throwable e) {
                created = results.ResultFailures.create(e);
            }
            unsigned.Result wrapped = new unsigned.Result<>(created);
            serializer = cache.putIfAbsent(keys, wrapped);
            if (serializer == null) {
                serializer = wrapped;
            }
        }
        return ((unsigned.Result) serializer).unwrap();
    }

    public ArrayList getTagsForWorkSpec(String id) {
        androidx.room.n_2 statement = androidx.room.n_2.c(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (id == null) {
            statement.Z(1);
        } else {
            statement.N(1, id);
        }
        WorkDatabase_Impl instance = (WorkDatabase_Impl) this.delegate;
        instance.b();
        Cursor cursor = instance.m(statement, null);
        try {
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

}

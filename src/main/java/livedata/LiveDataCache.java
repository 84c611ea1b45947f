/*
 * Keeps a process-wide registry of SingleLiveData objects keyed by name. An entry is created on
 * first request and the same object is returned afterwards, so callers that use one name share one
 * object. Access to the map is serialized by the synchronized methods.
 */
package livedata;

import androidx.annotation.NonNull;

import com.hd.whale.common.helper.SingleLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：LiveData的管理类
 * 全局缓存LiveData
 */

public class LiveDataCache {

    //LiveData的容器
    public final Map<String, SingleLiveData<Object>> liveDataMap = new HashMap<>();
    //双重检索
    public static volatile LiveDataCache instance;
    public static LiveDataCache getInstance(){

        // This is a double-checked lazy init; the volatile field makes sure other threads see a
        // fully built instance.
        if (instance == null) {
            synchronized (LiveDataCache.class){
                if (instance == null) {
                    instance = new LiveDataCache();
                }
            }

        }
        return instance;
    }

    //获取LiveData,没有会自动创建
    public synchronized SingleLiveData<Object> getLiveData(@NonNull String liveDataName){
        return getTypedLiveData(liveDataName, Object.class);
    }

    /**
     * clazz is only used to infer T and is never checked; entries are created untyped, so asking
     * for the same name with different classes returns the same object, and any mismatch shows up
     * as a ClassCastException where a value is used.
     */
    public synchronized <T> SingleLiveData<T> getTypedLiveData(@NonNull String liveDataName, Class<T> clazz) {
        if (!liveDataMap.containsKey(liveDataName)) {
            liveDataMap.put(liveDataName, new SingleLiveData<>());
        }
        return (SingleLiveData<T>) liveDataMap.get(liveDataName);
    }
}

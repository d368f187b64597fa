/*
 * Keeps one shared address list from getAddressData() behind a soft reference, so the garbage
 * collector may reclaim it under memory pressure. getAddressInfo() then reloads it.
 */
package android.decoration.utils.selectcity;

import android.decoration.messagemodule.model.AddressInfo;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class AddressCache extends CacheGetData {
    private SoftReference ref;
    private SoftReference<List<AddressInfo>> softReference;
    private SoftReference<String> stringSoftReference;
    private AddressCache(){}
    /**
     * Holder idiom: the instance is built when getInstance() first runs, and JVM class
     * initialization makes that thread-safe.
     */
    private static class cacheHolder{
        private static final AddressCache mAddressCache = new AddressCache();
    }
    public static AddressCache getInstance(){
        return cacheHolder.mAddressCache;
    }
    private ReferenceQueue<List<AddressInfo>> referenceQueue;

    private void cacheAddressInfos(List<AddressInfo> addressInfos){
        // A fresh queue is made for each load, so it only tracks the newest reference.
        referenceQueue = new ReferenceQueue<List<AddressInfo>>();
        softReference = new SoftReference<List<AddressInfo>>(addressInfos,referenceQueue);
    }
    public List<AddressInfo> getAddressInfo(){
        List<AddressInfo> addressInfos = null;
        if (softReference != null && softReference.get() != null){
             addressInfos = softReference.get();
        }else {
            cacheAddressInfos(getAddressData());
            // The new reference can already be cleared, or the loaded list null, so an empty list
            // is returned instead of null.
            if (null == softReference.get()){
                addressInfos = new ArrayList<AddressInfo>();
            }else {
                 addressInfos = softReference.get();
            }
        }
        return addressInfos;
    }
    private void  cleanCache(){
        // poll() returns at once; when nothing is queued, remove() blocks until the collector
        // enqueues the reference or the thread is interrupted.
        Reference<? extends List<AddressInfo>> poll = referenceQueue.poll();
        if (poll == null){
            try {
                referenceQueue.remove();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    private void clearCache(){
        cleanCache();
    }
}

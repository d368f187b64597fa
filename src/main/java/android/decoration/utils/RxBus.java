/*
 * Process-wide event bus built on a single PublishSubject. post pushes an object to every current
 * subscriber of toObservable, and a subscriber only receives events posted after it subscribed.
 */
package android.decoration.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: every subscriber of toObservable() receives each posted object.
 */
public class RxBus {

    private static volatile RxBus mDefaultInstance;
    private final Subject<Object> mBus;

    private RxBus() {
        // toSerialized lets onNext be called from several threads at once without breaking the
        // subject's call ordering.
        mBus = PublishSubject.create().toSerialized();
    }

    public static RxBus getDefault() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the second check stops two threads from each creating one.
        if (mDefaultInstance == null) {
            synchronized (RxBus.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBus();
                }
            }
        }
        return mDefaultInstance;
    }

    /**
     * 发送一个事件
     */
    public void post(Object o) {
        mBus.onNext(o);
    }

    /**
     * 接收事件
     */
    public Observable<Object> toObservable() {
        return mBus;
    }
}

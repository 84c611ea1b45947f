package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The protection service's binder interface (no calls of its own). */
public interface IRestoreService extends IInterface {
    String DESCRIPTOR = "aidl.IRestoreService";

    abstract class Stub extends Binder implements IRestoreService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

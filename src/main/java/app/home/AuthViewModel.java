/*
 * Holds three LiveData values: loading and ready, both starting true, and message, starting empty.
 * Only message and loading have setters, and both use setValue, so call them on the main thread;
 * observers then get each new value.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AuthViewModel extends ViewModel {
    private MutableLiveData loading = new MutableLiveData();
    private MutableLiveData message = new MutableLiveData();
    private MutableLiveData ready = new MutableLiveData();
    public AuthViewModel() {
        loading.setValue(true);
        message.setValue("");
        ready.setValue(true);
    }
    public MutableLiveData getMessage() {
        return message;
    }
    public MutableLiveData getLoading() {
        return loading;
    }
    public MutableLiveData getReady() {
        return ready;
    }
    public void setMessage(String value) {
        message.setValue(value);
    }
    public void setLoading(Boolean progress) {
        loading.setValue(progress);
    }

}

package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared loading, message and ready values. An empty message means there is no menu code to open.
 */
public class AuthViewModel extends ViewModel {
    private MutableLiveData loading = new MutableLiveData();
    private MutableLiveData message = new MutableLiveData();
    private MutableLiveData ready = new MutableLiveData();
    public AuthViewModel() {
        loading.n(true);
        message.n("");
        ready.n(true);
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
        message.n(value);
    }
    public void setLoading(Boolean progress) {
        loading.n(progress);
    }

}

/*
 * Holds one loading flag in LiveData, starting false; setLoading uses setValue, so it must run on
 * the main thread.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoadingViewModel extends ViewModel {
    private MutableLiveData loading = new MutableLiveData();

    public LoadingViewModel() {

        loading.setValue(false);
    }

    public MutableLiveData getLoading() {
        return loading;
    }

    public void setLoading(Boolean progress) {
        loading.setValue(progress);
    }

}

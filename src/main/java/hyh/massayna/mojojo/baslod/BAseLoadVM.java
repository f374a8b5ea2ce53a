package hyh.massayna.mojojo.baslod;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.SkuDetails;

public class BAseLoadVM extends ViewModel {
    /**
     * LiveData, содержащая SkuDetails
     */
    public MutableLiveData<SkuDetails> skuDetails = new MutableLiveData<>();
    /**
     * LiveData, содержащая разрешение основному потоку на загрузки далее
     */
    public MutableLiveData<Boolean> historyTrue = new MutableLiveData<>();
    /**
     * LiveData, содержащая флаг о нажатии кнопки
     */
    public MutableLiveData<Boolean> billingButtonIsClicked = new MutableLiveData<>();
    /**
     * LiveData, содержащая сообщение об ошибке
     */
    public MutableLiveData<String> billingError = new MutableLiveData<>();

    /**
     * Конструктор, в котором выбрасываются параметры по-умолчанию для LiveData, которые
     * могут не поменяться в зависимости от ветки алгоритма загрузки
     */
    public BAseLoadVM() {
        skuDetails.postValue(null);
        historyTrue.postValue(null);
        billingButtonIsClicked.postValue(false);
        billingError.postValue(null);
    }

    /**
     * Метод для установки сообщения об ошибке
     *
     * @param s сообщение об ошибке
     */
    public void setErrMsg(String s) {
        billingError.postValue(s);
    }
}

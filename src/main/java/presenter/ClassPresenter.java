/*
 * Presenter whose only state is the final view passed to its constructor.
 */
package presenter;

import com.ixvoria.jy.base.data.BasePresenter;
import com.ixvoria.jy.base.data.IView;
import com.ixvoria.jy.base.net.RxJavaDataImp;

public class ClassPresenter extends BasePresenter {

    public final IView<Object> view;

    public ClassPresenter(IView<Object> view) {
        this.view = view;
        new RxJavaDataImp();
    }

}

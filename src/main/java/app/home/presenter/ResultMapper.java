/*
 * Adapts four static mapping helpers to an RxJava Function, choosing one by `type`. Each call
 * passes the stream value and the stored Kotlin Function1 to the chosen helper and returns its
 * result.
 */
package app.home.presenter;

import com.cb.home.MainPresenter;
import com.cb.match.ConstellationPresenter;
import com.cb.peachu.home.activity.AnchorHomeActivity;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function {
    /**
     * 0 selects applyStartReportStay, 1 applyLongMapper and 2 flatMapLabels; any other value falls
     * through to flatMapSource.
     */
    public final int type;
    public final Function1 function;

    public ResultMapper(int type, Function1 function1) {
        this.type = type;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return MainPresenter.applyStartReportStay(obj, this.function);
            case 1:
                return ConstellationPresenter.applyLongMapper(obj, this.function);
            case 2:
                return AnchorHomeActivity.flatMapLabels(obj, this.function);
            default:
                return AnchorHomeActivity.flatMapSource(obj, this.function);
        }
    }
}

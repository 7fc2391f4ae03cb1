/*
 * View contract for the favourite-language step: it receives the languages to choose from, the
 * result of saving a choice, and navigation to the main or register screen.
 */
package app.home.presenter;

import app.list.ActivityContract;
import com.net.httpworker.entity.FavLanguage;

import java.util.List;

public interface FavLanguageView extends ActivityContract {
    void favSLanguageFailed();

    void favSetLanguageSuccess();

    void toMain();

    void toRegister();

    void toSetFavLanguage(List<FavLanguage.FavLanguageBean> list);
}

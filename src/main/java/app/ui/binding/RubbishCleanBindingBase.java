/*
 * Keeps the rubbish clean screen's views for outside code. Of its forty-one constructor arguments,
 * main, rubbishTopLay and the two nested bindings become public final fields. The subclass
 * reproduces the parameter order by casting slots of its bindings array in sequence.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public abstract class RubbishCleanBindingBase extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass bindings, the container that hosts view_header_done. The
   * view with id main arrives as mainContent instead.
   */
  @NonNull
  public final android.widget.LinearLayout main;
  @NonNull
  public final android.widget.RelativeLayout rubbishTopLay;
  /**
   * The nested binding from slot 4, for the included view_done_active layout; the subclass
   * forwards invalidation and pending checks to it.
   */
  @NonNull
  public final BaseNativeAdBinding viewDoneActive;
  /**
   * The nested binding from slot 3, for view_header_done, typed as the base that
   * TextCompleteBinding extends.
   */
  @NonNull
  public final TextCompleteBindingBase viewHeaderDone;

  /**
   * Many of these parameters share a type, so the compiler catches few ordering mistakes. Swapping
   * two RelativeLayout arguments would compile and store the wrong view.
   */
  protected RubbishCleanBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView appLockBtnIcon, ImageView back, RelativeLayout cleanDone, RelativeLayout cleanMain, LinearLayout main,
                                    LinearLayout mainContent, RelativeLayout mainListApp, RelativeLayout mainLoadingView,
                                    NestedScrollView nestScroll, ProgressBar packageScanning1, ProgressBar progressView01,
                                    RadarScanView radarScan, ImageView rubbishAnimImg, TextViewApp rubbishAnimTV, TextViewApp rubbishAnimTip,
                                    RelativeLayout rubbishCleanAnimLay, RelativeLayout rubbishCleanBtn, RelativeLayout rubbishDrapBallLay,
                                    TextViewApp rubbishFileBack, ListView rubbishList, LinearLayout rubbishMainLayout, TextViewApp rubbishSelectTV,
                                    RelativeLayout rubbishTopLay, TextViewApp rubbishTotalTV, RelativeLayout scanDone, RelativeLayout scanJunk,
                                    TextViewApp sizeClean, TextViewApp sizeCleanChar, TextViewWithoutPaddings suffix, ImageView test1,
                                    TimerView timer,
                                    LinearLayout titleLay, LinearLayout titleReturn, ImageView titleReturnImage,
                                    TextViewWithoutPaddings total,
                                    TextViewWithoutPaddings totalSize, TextViewApp tvClean,
                                    BaseNativeAdBinding viewDoneActive,
                                    TextCompleteBindingBase viewHeaderDone, RelativeLayout viewLoading, RelativeLayout viewNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.rubbishTopLay = rubbishTopLay;
    this.viewDoneActive = viewDoneActive;
    this.viewHeaderDone = viewHeaderDone;
  }
}

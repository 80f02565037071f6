/*
 * Full-screen hint that animates a switch to show the user which toggle to turn on. While the
 * screen is resumed, a Timer ticks every second and posts to the main thread, flipping the switch
 * and shaking the hand image each time the switch turns on. onPause and onDestroy cancel the
 * timer, and onResume makes a new one, so ticking stops while the screen is hidden. Any touch that
 * reaches the activity closes it.
 */
package pribeno.solution.com.superspeed.ui.permission;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.Timer;
import java.util.TimerTask;

public class PermissionActivity extends AppCompatActivity {

    /**
     * A new Timer is built on each onResume, because a cancelled Timer can't schedule tasks again.
     */
    private Timer timer;
    private String permissionTitle = "";
    private Handler handler;
    private ImageView handImage;
    private Animation shakeAnimation;
    SwitchCompat switchView;
    private TextView titleView;

    private void startBlinking(){ 
        timer = new Timer();
        handler = new Handler();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {             
                    // TimerTask runs on the timer's own background thread, so view changes go
                    // through handler, which is made on the main thread in startBlinking.
                    handler.post(new Runnable() {             
                    @Override
                    public void run() {
                        if(switchView.isChecked()){
                            switchView.setChecked(false);
                        }else if(!switchView.isChecked()){
                            switchView.setChecked(true);
                            handImage.startAnimation(shakeAnimation);
                        }
                    }             
                });           
            }       
        };       
        // A delay of 0 makes the first flip happen at once; after that it repeats every 1000 ms.
        timer.schedule(task, 0, 1000);   
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        
        switchView = findViewById(R.id.permission_switch);
        titleView = findViewById(R.id.permission_title);
        handImage = findViewById(R.id.handImage);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
        // Taps can't change the switch; only the timer moves it.
        switchView.setClickable(false);
        
        // With no extras, getExtras returns null and getString throws, which is caught, so
        // permissionTitle keeps "". With extras present but no such key, it becomes null.
        try {
            Bundle extras = getIntent().getExtras();
            permissionTitle = extras.getString("_permission_title") ;       
          } catch (Exception e) {
        }
        
        // The text shown is fixed; permissionTitle only decides whether it is set, which is
        // skipped when the key was absent from present extras.
        if(permissionTitle != null)
        	
        titleView.setText("Find Super Cleaner application and turn on switch.");
       
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The catch also covers timer being null if onResume never ran.
        try{timer.cancel();}catch(Exception e){}
    }

    @Override
    protected void onPause() {
        super.onPause();
        try{timer.cancel();}catch(Exception e){}
    }

    @Override
    protected void onResume() {
        super.onResume();
        startBlinking();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        finish();
        return true;
    }

}

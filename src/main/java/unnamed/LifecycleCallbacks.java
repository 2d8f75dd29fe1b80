/*
 * Declares three lifecycle hooks, resume, pause and destroy, for implementers.
 */
package unnamed;

public interface LifecycleCallbacks {
   void onResume();

   void onDestroy();

   void onPause();
}

package app.constraints;

import java.util.ArrayList;
import java.util.List;

public interface ConstraintsCallback {

  /**
   * Called with the work spec ids whose constraints are met.
   */
  void onConstraintsMet(ArrayList t);

  /**
   * Called with the work spec ids whose constraints are no longer met.
   */
  void onConstraintsUnmet(List<String> t);
}

/*
 * Names the two cloud services the sync code can target, each labelled with its name.
 */
package cloudsync;

public enum CloudProvider {
  DROP_BOX ("DROP_BOX"), GOOGLE_DRIVE("GOOGLE_DRIVE");
 
  String label;
  CloudProvider(String label) {
    this.label = label;
  }
}

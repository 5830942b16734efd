/*
 * Equality key over up to three classes, mutable so one instance can be refilled through
 * setClasses and reused for lookups. The first two classes must be non-null because equals and
 * hashCode dereference them, while the third may be null.
 */
package app.collect;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
  private Class firstClass;
  private Class secondClass;
  private Class thirdClass;

  /** Empty constructor for re-use. */
  public MultiClassKey() { }

  public MultiClassKey(Class first, Class second, Class third) {
    setClasses(first, second, third);
  }

  /**
   * Changing the classes changes hashCode, so don't call this on an instance while it sits as a
   * key in a hash-based map.
   */
  public void setClasses(Class first, Class second, Class third) {
    this.firstClass = first;
    this.secondClass = second;
    this.thirdClass = third;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    MultiClassKey that = (MultiClassKey) o;
    if (!this.firstClass.equals(that.firstClass)) return false;
    if (!this.secondClass.equals(that.secondClass)) return false;
    return Util.bothNullOrEqual(this.thirdClass, that.thirdClass);
  }

  @Override
  public int hashCode() {
    int result = this.firstClass.hashCode();
    result = (31 * result) + this.secondClass.hashCode();
    result = (31 * result) + (this.thirdClass != null ? this.thirdClass.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{" +
        "first=" + this.firstClass +
        ", second=" + this.secondClass +
        '}';
  }
}

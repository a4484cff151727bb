/*
 * Defines one permission-name string constant inside a nested permission class.
 */
package hyundai.appmodus.com;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="com.example.hotel.permission.MAPS_RECEIVE";
  }
}

/*
 * Declares an empty class with no members and no behavior.
 */
package fenritec.appmodus.com.dialogs;

public class SignupDialogFragment  {
}

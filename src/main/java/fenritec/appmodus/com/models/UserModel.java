package fenritec.appmodus.com.models;

/**
 * The signed-in user, as PersistentStorage saves it.
 */
public class UserModel {
	private int id;
	private String email;
	private String username;
	private String fullname;
	private String phoneNumber;

	/**
	 * The two unnamed arguments are fields nothing reads.
	 */
	public UserModel(int id, String email, String username, String unused1, String unused2, String fullname, String phoneNumber) {
		this.id = id;
		this.email = email;
		this.username = username;
		this.fullname = fullname;
		this.phoneNumber = phoneNumber;
	}

	public int getId() {
		return id;
	}

	public String getEmail() {
		return email;
	}

	public String getUsername() {
		return username;
	}

	public String getFullname() {
		return fullname;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
}

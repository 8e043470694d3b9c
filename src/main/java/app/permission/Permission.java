/*
 * Immutable result of one permission request, pairing the permission name with whether it was
 * granted and whether a rationale should be shown to the user; equality and hashing use all three
 * fields.
 */
package app.permission;

/**
 * 权限申请结果
 *
 */
public class Permission {

    /**
     * 权限名称
     */
    public final String name;
    /**
     * 是否允许授权
     */
    public final boolean granted;
    /**
     * 是否需要提示用户允许授权
     */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so an instance of a subclass never equals a Permission.
        if (o == null || Permission.class != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
            return false;
        // Name is compared last and must not be null, or this call throws NullPointerException.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme, with each boolean adding 1 or 0; for example,
        // granted true and rationale false gives (h*31+1)*31, where h is the hash of name.
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}

/*
 * One stateless static test, combining the null check with the stored-id check.
 */
package app.aria.download.util;

import com.arialyy.aria.core.common.AbsEntity;

/**
 * Checks on Aria task entities before a task is stopped or cancelled by its id.
 */
public class EntityUtil {

    /**
     * An entity can be acted on by id only when it exists and Aria has stored it (id -1 = not
     * stored).
     */
    public static boolean isValid(AbsEntity entity) {
        return entity != null && entity.getId() != -1;
    }
}

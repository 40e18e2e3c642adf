package app.model;

import java.io.Serializable;

/**
 * Base entity class with a common ID field.
 */
public abstract class BaseEntity implements Serializable {
    /**
     * Null means the entity has not been assigned an id.
     */
    public Long id;
}

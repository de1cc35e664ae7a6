package com.galdeza.libs.util.model;

import java.io.Serializable;

/**
 * Base of the library's data objects.
 */
public class BaseData implements Serializable {
}

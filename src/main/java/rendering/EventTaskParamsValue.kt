package rendering

/**
 * One value of the list that an EventTaskParams carries.
 */
interface EventTaskParamsValue

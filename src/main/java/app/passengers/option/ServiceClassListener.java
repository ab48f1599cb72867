/*
 * Receives a chosen class of service together with the adult, child and infant passenger counts.
 */
package app.passengers.option;

import ru.yandex.mobile.avia.kotlin.models.ClassOfService;

public interface ServiceClassListener {
    void onServiceClassSelected(int adultsCount, int childrenCount, int infantsCount,
                                ClassOfService classOfService);
}

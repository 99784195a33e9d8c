/*
 * Declares one callback for sending integer request codes to the activity, with named constants
 * for those codes and results.
 */
package com.evlaren.familyremotecontrol;

interface IActivityRequestHandler {
    final int CHECK 			=0;

    final int INIT_INTER 		=100;
    final int MOSTRAR_INTER 	=123;
    final int MOSTRAR_BANNER	=124;
    final int RESULT_NOTHING	=0;
    final int VOLUP	=1;
    final int VOLDOWN	=2;


    public int mensajeParaActivity(int mensaje);

}

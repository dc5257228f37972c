/*
 * Builds a lookup table, once when the class loads, that turns each connection-method constant's
 * ordinal into a fixed case number from 1 to 4.
 */
package com.branoro.web.plugin.printer;

import com.branoro.agent.trace.core.AppMethodBeat;

class  ConnMethodSwitchMap{
         /**
          * Indexed by ordinal and sized to the enum, so each slot lines up with one constant;
          * slots never assigned stay 0.
          */
         static final int[] CASE_OF_CONN_METHOD;
        static  {
            AppMethodBeat.i(125274);
            CASE_OF_CONN_METHOD=new int[DeviceConnFactoryManager.CONN_METHOD.values().length];
            // Each assignment has its own try so that a constant missing at run time leaves only
            // its own slot at 0, and the table still loads.
            try{
                CASE_OF_CONN_METHOD[DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH.ordinal()]=1;
            }catch (NoSuchFieldError e){

            }
            try{
                CASE_OF_CONN_METHOD[DeviceConnFactoryManager.CONN_METHOD.USB.ordinal()]=2;
            }catch (NoSuchFieldError e){

            }
            try{
                CASE_OF_CONN_METHOD[DeviceConnFactoryManager.CONN_METHOD.WIFI.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try{
                CASE_OF_CONN_METHOD[DeviceConnFactoryManager.CONN_METHOD.SERIAL_PORT.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            AppMethodBeat.o(125274);
        }
     }

/*
 * Holds one outgoing protocol command: the sync step it belongs to, the raw command bytes, and an
 * optional list of packets. The constructor sets only the step and the bytes, so packets stays
 * null until setPackets is called. toString prints all three fields, with the byte array written
 * out element by element.
 */
package com.calrovia.ble.protocol;

import java.util.ArrayList;
import java.util.Arrays;

public class ProtocolMessage
{

  
    /**  the bytes of command content. */
    private byte[]   	commandData;
    
    /** the operating directive of this message. **/
    private SyncStep 	operatingDirective;
    
    /** the sequnence of sending command packet. */
    private ArrayList packets;


    public ProtocolMessage(SyncStep operatingDirective, byte[] commandData) {

        setOperatingDirective(operatingDirective);
        setCommandData(commandData);

    }
    
    public void setOperatingDirective(SyncStep operatingDirective)
    {
        this.operatingDirective = operatingDirective;
    }

    public void setPackets(ArrayList packets) {
        this.packets = packets;
    }

    public void setCommandData(byte[] commandData) {
        this.commandData = commandData;
    }

    
    public byte[] getCommandData()
    {
        return commandData;
    }

    public SyncStep getOperatingDirective()
    {
        return operatingDirective;
    }

    public ArrayList getPackets() {
        return packets;
    }


	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder(128);
		builder.append("ProtocolMessage [operatingDirective=");
		builder.append(operatingDirective);
		builder.append(", commandData=");
		builder.append(Arrays.toString(commandData));
		builder.append(", packets=");
		builder.append(packets);
		builder.append("]");
		return builder.toString();
	}
    

}

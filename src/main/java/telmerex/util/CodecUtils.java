/*
 * Turns ids, messages and causes into h_2 error values, and converts byte arrays to and from
 * Base64, hex, X.509 certificates and big-endian integers. Base64 failures throw the q package's
 * g_2 around a GENERAL_ERROR h_2 with id 1. ipToBase64 and parseCertificate are built on the two
 * Base64 helpers.
 */
package telmerex.util;

import android.util.Base64;

import com.telmerex.mobile.sdk.s0.g_2;
import com.telmerex.mobile.sdk.s0.h_2;

import errors.ErrorInfo;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CodecUtils
{
  public static h_2 coreError(final com.telmerex.mobile.sdk.q.a_2 type,final String message)
  {
    return buildError(h_2.a_2.CORE_ERROR,type.a(),message,null);
  }

  public static h_2 coreErrorWithCause(final com.telmerex.mobile.sdk.q.a_2 type,final String message,final Throwable cause)
  {
    return buildError(h_2.a_2.CORE_ERROR,type.a(),message,cause);
  }

  /**
   * A g_2 cause wins: its a() result is returned, and errorType, id and message are ignored. Any
   * other cause has its message appended after a space, so "Read failed" with a cause message of
   * "timeout" gives "Read failed timeout".
   */
  public static h_2 buildError(h_2.a_2 errorType,int id,final String message,final Throwable cause)
  {
    h_2 result;

    if( cause != null )
    {
      if( cause instanceof g_2 )
      {
        result = ((g_2)cause).a();
      }
      else
      {
        String msg = message + " " + cause.getMessage();
        result = new h_2( errorType, new ErrorInfo( id, msg ) );
      }
    }
    else
    {
      result = new h_2( errorType, new ErrorInfo( id, message ) );
    }

    return result;
  }

  public static String base64Encode( final byte[] data ) throws com.telmerex.mobile.sdk.q.g_2
  {
    try
    {
      return Base64.encodeToString( data, Base64.NO_WRAP );
    }
    catch( Exception ex )
    {
      ErrorInfo info = new ErrorInfo( 1, "Error while encode base64." );
      h_2 error = new h_2( h_2.a_2.GENERAL_ERROR, info );
      throw new com.telmerex.mobile.sdk.q.g_2( error );
    }
  }

  public static byte[] base64Decode( final String data ) throws com.telmerex.mobile.sdk.q.g_2
  {
    try
    {
      return Base64.decode( data, Base64.NO_WRAP );
    }
    catch( Exception ex )
    {
      ErrorInfo info = new ErrorInfo( 1, "Error while decode base64." );
      h_2 error = new h_2( h_2.a_2.GENERAL_ERROR, info );
      throw new com.telmerex.mobile.sdk.q.g_2( error );
    }
  }

  public static String toHex( byte[] arr )
  {
    if( arr == null )
    {
      return "";
    }

    StringBuilder sb = new StringBuilder();
    for( byte b : arr )
    {
      // %02X prints a byte's unsigned value as two uppercase digits, so {0x0A, (byte)-1} gives
      // "0AFF".
      sb.append( String.format( "%02X", b ) );
    }

    return sb.toString();
  }

  public static Certificate parseCertificate( final String cert )
  {
    byte[] rawCert;
    try
    {
      rawCert = CodecUtils.base64Decode( cert );
    }
    catch( com.telmerex.mobile.sdk.q.g_2 e )
    {
      // Undecodable input carries on as an empty array, which the factory rejects, so callers get
      // null here as well rather than an exception.
      rawCert = new byte[0];
    }
    ByteArrayInputStream bi = new ByteArrayInputStream( rawCert );

    X509Certificate certificate = null;
    try
    {
      CertificateFactory cf = CertificateFactory.getInstance( "X509" );
      certificate = (X509Certificate)cf.generateCertificate( bi );
    }
    catch( Exception e )
    {
      // Input that cannot be parsed yields null
    }

    return certificate;
  }

  public static byte[] longToBytes( long x )
  {
    byte[] result = new byte[8];
    // Writes from the last index backwards, one low byte per step, so the order is big-endian:
    // 0x0102030405060708L gives 01 02 ... 08.
    for( int i = 7; i>= 0; i-- )
    {
      result[i] = (byte)( x & 0xFFL );
      x >>= 8;
    }
    return result;

  }

  public static String ipToBase64( final String ip ) throws com.telmerex.mobile.sdk.q.g_2
  {
    try
    {
      byte[] ipBytes = new byte[4];

      // Missing parts become zero, parts past the fourth are ignored, and each part keeps only its
      // low 8 bits. So "192.168.1" encodes C0 A8 01 00 as "wKgBAA==", and a part of "300" becomes
      // 44.
      String[] ipParts = ip.split( "\\." );
      for( int i = 0; i < 4; ++i )
      {
        if( i < ipParts.length )
        {
          ipBytes[i] = (byte)( Integer.parseInt( ipParts[i] ) & 0xFF );
        }
        else
        {
          ipBytes[i] = (byte)0x00;
        }
      }
      return base64Encode( ipBytes );
    }
    catch( Exception e )
    {
      // A non-numeric part, a null ip or a failure inside base64Encode all land here and are
      // rethrown with the original exception as cause.
      h_2 result = coreErrorWithCause( com.telmerex.mobile.sdk.q.a_2.GENERAL_ERROR, "Error while encode to base64", e );
      throw new com.telmerex.mobile.sdk.q.g_2( result, e );
    }
  }

  public static byte[] intToBytes( final int value )
  {
    byte[] data = new byte[4];
    data[0] = (byte)( ( value >> 24 ) & 0xFF );
    data[1] = (byte)( ( value >> 16 ) & 0xFF );
    data[2] = (byte)( ( value >> 8 ) & 0xFF );
    data[3] = (byte)( value & 0xFF );
    return data;
  }

  public static byte[] lowerLongToBytes( final long value )
  {
    // Keeps only the low 32 bits, in big-endian order, so 0x100000002L gives 00 00 00 02.
    byte[] data = new byte[4];
    data[0] = (byte)( ( value >> 24 ) & 0xFF );
    data[1] = (byte)( ( value >> 16 ) & 0xFF );
    data[2] = (byte)( ( value >> 8 ) & 0xFF );
    data[3] = (byte)( value & 0xFF );
    return data;
  }

}
